package javax.microedition.pim;

/**
 * Stand-in for the phone's contact list (JSR 75 PIM): every field is supported.
 */
public class ContactList
{
    public Contact createContact()
    {
        return new Contact();
    }

    public boolean isSupportedField(int campo)
    {
        return true;
    }

    public void close() throws PIMException
    {
    }
}
