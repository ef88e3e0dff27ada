/**
 * Returns a UI label in the device's language for one of the STR_ constants. getString reads the
 * microedition.locale property, looks for an exact match in idiomas and uses that row of cadenas,
 * falling back to the first row. The STR_ value is the column index, so each row must list its
 * labels in the same order as the constants.
 */
public class Idioma
{
    public static final int STR_ABRIR = 0;
    public static final int STR_BUSCAR = 1;
    public static final int STR_INICIO = 2;
    public static final int STR_SALIR = 3;

    public static final int STR_CANCELAR = 4;
    public static final int STR_REGRESAR = 5;

    public static final int STR_GUARDAR = 6;
    public static final int STR_ENVIAR = 7;
    public static final int STR_LLAMAR = 8;

    public static final int STR_MAS = 9;
    public static final int STR_MAPA = 10;
    public static final int STR_ACERCADE = 11;
    public static final int STR_CONTACTO = 12;

    private static final String[] idiomas = {"es","en"};
    private static final String[][] cadenas =
    {
        {"Abrir","Buscar palabra","Inicio","Salir","Cancelar","Regresar","Guardar","Enviar","Llamar","Ver mas","Mapa","Acerca de","Contacto"},
        {"Open","Search",    "Main",  "Exit",  "Cancel",  "Back",    "Save","Send","Call","See more","Map","About","Contact"}
    };

    public static String getString(int indice)
    {
        String resultado = "";
        int idx = -1;

        // The property may be absent, so null is replaced before the comparisons below.
        String idioma = System.getProperty("microedition.locale");
        if (idioma == null) idioma = "";

        // Matching is exact, so a locale such as "en-US" matches neither entry and gets the
        // Spanish labels.
        for (int i = 0; i < idiomas.length; i++)
            if (idioma.equals(idiomas[i]))
            {
                idx = i;
                break;
            }

        // Idioma no soportado: se usa el primero (espanol)
        if (idx == -1) resultado = cadenas[0][indice];

        else resultado = cadenas[idx][indice];

        return resultado;
    }
}
