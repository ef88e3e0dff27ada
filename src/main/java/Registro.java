/**
 * Holds one directory entry of eleven fields and converts it to and from a single '|'-separated
 * text line of the kind stored as a record. descarga parses a line into the fields, and carga
 * builds one from them. The two use the same field order, so carga's output fed back to descarga
 * restores the same values, provided no field contains '|'. The getters only read the fields.
 */
public class Registro
{
    private String categoria;
    private String id;
    private String keywords;
    private String nombre;
    private String descuento;
    private String direccion;
    private String tel_1;
    private String tel_2;
    private String email;
    private String web;
    private int control;

    public Registro(String cate,String id_l,String l_key,String nom,String coment,String dir,String tel1,String tel2,String mail,String pag_web,int ctrl)
    {
        categoria = cate;
        id = id_l;
        keywords = l_key;
        nombre = nom;
        descuento = coment;
        direccion = dir;
        tel_1 = tel1;
        tel_2 = tel2;
        email = mail;
        web = pag_web;
        control = ctrl;
    }

    public Registro(byte[] record)
    {
        // The record bytes are decoded with the platform default encoding.
        String registro  = new String(record);
        descarga(registro);
    }

    // Lee los campos de un registro separados por '|'
    public void descarga(String registro)
    {
        // Ten fields are each ended by '|', and everything after the tenth '|' is parsed as
        // control. For example, "c|1|k|n|d|a|t1|t2|e|w|3" gives categoria "c" and control 3. With
        // fewer separators, indexOf returns -1 and substring throws; a non-numeric tail makes
        // parseInt throw NumberFormatException.
        int ini = 0;
        int fin = registro.indexOf('|');
        categoria = registro.substring(ini,fin);

        ini = fin + 1;
        fin = registro.indexOf('|',ini);
        id = registro.substring(ini,fin);

        ini = fin + 1;
        fin = registro.indexOf('|',ini);
        keywords = registro.substring(ini,fin);

        ini = fin + 1;
        fin = registro.indexOf('|',ini);
        nombre = registro.substring(ini,fin);

        ini = fin + 1;
        fin = registro.indexOf('|',ini);
        descuento = registro.substring(ini,fin);

        ini = fin + 1;
        fin = registro.indexOf('|',ini);
        direccion = registro.substring(ini,fin);

        ini = fin + 1;
        fin = registro.indexOf('|',ini);
        tel_1 = registro.substring(ini,fin);

        ini = fin + 1;
        fin = registro.indexOf('|',ini);
        tel_2 = registro.substring(ini,fin);

        ini = fin + 1;
        fin = registro.indexOf('|',ini);
        email = registro.substring(ini,fin);

        ini = fin + 1;
        fin = registro.indexOf('|',ini);
        web = registro.substring(ini,fin);

        ini = fin + 1;
        fin = registro.length();
        control = (Integer.parseInt(registro.substring(ini,fin)));

        ini = fin = 0;
    }

    public String carga()
    {
        StringBuffer datos = new StringBuffer();

        // The field order must match descarga's. A null field is appended as the text "null", and
        // control is written as decimal digits.
        datos.append(categoria).append('|').append(id).append('|').append(keywords).append('|').append(nombre).append('|')
             .append(descuento).append('|').append(direccion).append('|').append(tel_1).append('|').append(tel_2)
             .append('|').append(email).append('|').append(web).append('|').append(Integer.toString(control));

        String registro = datos.toString();
        datos= null;
        return registro;
    }

    public String getCategoria()
    {
        return categoria;
    }

    public String getId()
    {
        return id;
    }

    public String getKeywords()
    {
        return keywords;
    }

    public String getNombre()
    {
        return nombre;
    }

    public String getDescuento()
    {
        return descuento;
    }

    public String getDireccion()
    {
        return direccion;
    }

    public String getTel_1()
    {
        return tel_1;
    }

    public String getTel_2()
    {
        return tel_2;
    }

    public String getEmail()
    {
        return email;
    }

    public String getWeb()
    {
        return web;
    }

    public int getControl()
    {
        return control;
    }

}
