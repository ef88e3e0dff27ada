import javax.microedition.rms.RecordStore;

/**
 * Reads one directory record by its id from a record store.
 */
public class RegistroRms
{
    private String zona;

    public RegistroRms(String nombreZona)
    {
        zona = nombreZona;
    }

    /**
     * The MIDlet closes its store after each search, so the store is opened for each read and
     * closed again. Returns null when the store or the record cannot be read.
     */
    public Registro getRegistro(int recordId)
    {
        Registro registro = null;
        try
        {
            RecordStore records = RecordStore.openRecordStore(zona, false);
            registro = new Registro(records.getRecord(recordId));
            records.closeRecordStore();
        }
        catch (Exception e)
        {
        }
        return registro;
    }
}
