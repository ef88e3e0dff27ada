package javax.microedition.pim;

/**
 * Stand-in for the phone's address book (JSR 75 PIM), which no registry serves: it opens the
 * contact list whose commit writes each contact on standard output.
 */
public class PIM
{
    public static final int CONTACT_LIST = 1;
    public static final int WRITE_ONLY = 2;

    public static PIM getInstance()
    {
        return new PIM();
    }

    public ContactList openPIMList(int tipo, int modo) throws PIMException
    {
        return new ContactList();
    }
}
