/*
 * Orders records by their decoded text using String.compareTo, which compares character codes, so
 * "Z" precedes "a"; the sign maps to RecordComparator's three constants.
 */
import javax.microedition.rms.RecordComparator;

public class Comparador implements RecordComparator{
        public int compare(byte[] rec1,byte[] rec2){
            int resultado = (new String(rec1)).compareTo(new String(rec2));
            if (resultado == 0)
                return RecordComparator.EQUIVALENT;
            else if (resultado < 0)
                return RecordComparator.PRECEDES;
            else
                return RecordComparator.FOLLOWS;
        }
}
