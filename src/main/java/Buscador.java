/*
 * Record filter for case-insensitive substring search: a record matches when its bytes, decoded
 * and lowercased, contain the lowercased search text.
 */
import javax.microedition.rms.RecordFilter;

class Buscador implements RecordFilter{

        private String txtBusqueda = null;

        public Buscador(String t){
            txtBusqueda = t.toLowerCase();
        }

        public boolean matches(byte[] record){
            String registro = new String(record).toLowerCase();

            if (txtBusqueda != null && registro.indexOf(txtBusqueda) != -1)
                return true;

            return false;
        }
}
