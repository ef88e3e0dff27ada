/*
 * Checks three pieces without starting the emulator: Registro splits a '|'-separated line into its
 * fields and rebuilds it unchanged, Buscador filters raw records by text, and Comparador orders
 * raw records.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordComparator;

import org.junit.Test;

/**
 * The rules that the directory's jobs rest on.
 */
public class ReglasTest
{
    @Test
    public void registroLeeOnceCamposYCargaLosDevuelveIgual()
    {
        // Eleven fields: category, id, a field not read here, name, offer, address, two phones,
        // email, web and a numeric control value.
        String linea = "ESTETICAS|generico|estetica|Negocio|10%||50000049|||www.x.example|7";
        Registro r = new Registro(linea.getBytes());
        assertEquals("ESTETICAS", r.getCategoria());
        assertEquals("generico", r.getId());
        assertEquals("Negocio", r.getNombre());
        assertEquals("", r.getDireccion());
        assertEquals("50000049", r.getTel_1());
        assertEquals("", r.getTel_2());
        assertEquals("", r.getEmail());
        assertEquals("www.x.example", r.getWeb());
        // The last field is parsed as an int.
        assertEquals(7, r.getControl());
        assertEquals(linea, r.carga());
    }

    @Test
    public void buscadorHallaElTextoEnCualquierLugarSinMayusculas()
    {
        byte[] registro = "SERVICIOS VETERINARIOS|banfield|veterinari emergencia|Hospital".getBytes();
        assertTrue(new Buscador("Hospital").matches(registro));
        assertTrue(new Buscador("EMERGENCIA").matches(registro));
        // The match may span the '|' between fields, so the whole raw line is searched, not one
        // field.
        assertTrue(new Buscador("rios|ban").matches(registro));
        assertFalse(new Buscador("petshop").matches(registro));
    }

    @Test
    public void comparadorOrdenaRegistrosCompletos()
    {
        Comparador c = new Comparador();
        // The second field decides (b before c), even though the third field would order them the
        // other way.
        assertEquals(RecordComparator.PRECEDES, c.compare("A|b|z".getBytes(), "A|c|a".getBytes()));
        assertEquals(RecordComparator.FOLLOWS, c.compare("B|a".getBytes(), "A|z".getBytes()));
        assertEquals(RecordComparator.EQUIVALENT, c.compare("A|b".getBytes(), "A|b".getBytes()));
    }
}
