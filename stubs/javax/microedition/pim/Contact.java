package javax.microedition.pim;

/**
 * Stand-in for a phone contact (JSR 75 PIM): commit writes the fields added, in order, as one
 * line on standard output.
 */
public class Contact
{
    public static final int ORG = 0;
    public static final int TEL = 1;
    public static final int EMAIL = 2;
    public static final int NOTE = 3;
    public static final int URL = 4;
    public static final int ATTR_NONE = 0;

    private static final String[] nombres = {"ORG","TEL","EMAIL","NOTE","URL"};
    private StringBuffer campos = new StringBuffer("CONTACTO");

    public void addString(int campo, int atributos, String valor)
    {
        campos.append(' ').append(nombres[campo]).append('=').append(valor);
    }

    public void commit() throws PIMException
    {
        System.out.println(campos.toString());
    }
}
