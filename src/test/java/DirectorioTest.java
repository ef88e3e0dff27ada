/*
 * Runs the directory MIDlet in MicroEmulator's headless launcher, starting it afresh before each
 * test and destroying it after, and checks every job by the screens it shows and the lines it
 * prints. Screens change on the display's own thread, so the helpers poll the current Displayable
 * by title rather than reading it once. Commands are found by label and fired through the display
 * access, as a key press would. Everything printed and every emulator message gathers in salida,
 * which each start clears, so a test waits on text its own run produced.
 */
import static org.junit.Assert.*;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Each job of ../shared/JOBS.md run on directorio_empresarial inside MicroEmulator, headless, the
 * way the phone runs it.
 */
public class DirectorioTest
{
    /**
     * Written from the MIDlet's threads as well as the test's, and cleared at each start.
     */
    static final StringBuffer salida = new StringBuffer();
    /**
     * Name of the first company of category 0, record id 1; it is expected on its form, ticker,
     * contact line and SMS.
     */
    static final String BANFIELD = "Hospital Veterinario UNAM Banfield";
    /**
     * Compared with the bridge's current MIDlet in termina, so a MIDlet that already exited (j19)
     * or was replaced (j21) is not destroyed again.
     */
    MIDlet midlet;

    @BeforeClass
    public static void capturaSalida()
    {
        // What the PIM and SMS stand-ins print, and the URLs handed to the phone.
        System.setOut(new PrintStream(new OutputStream() {
            // Each byte becomes one char, so non-ASCII letters do not come out as printed; j10's
            // expected line stops at "inscripci", before the ó.
            public void write(int b) { salida.append((char) b); }
        }, true));
        // Catches emulator messages such as the "the following URL:" text that j05, j12 and j16
        // wait for.
        Message.addListener(new MessageListener() {
            public void showMessage(int nivel, String titulo, String texto, Throwable t) { salida.append(texto).append('\n'); }
        });
    }

    @Before
    public void arranca() throws Exception
    {
        // Spanish by default; j21 restarts in English.
        arranca("es");
    }

    void arranca(String idioma) throws Exception
    {
        // Set before launch so the MIDlet starts in this language.
        System.setProperty("microedition.locale", idioma);
        salida.setLength(0);
        // Records live in memory, and the main class and properties come from directorio.jad.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
            "--propertiesjad", "directorio.jad", "directorio_empresarial"});
        midlet = MIDletBridge.getCurrentMIDlet();
        esperaPresentacion();
    }

    @After
    public void termina() throws Exception
    {
        // Run under aTiempo so a destroyApp that hangs fails the test after 10 seconds.
        if (MIDletBridge.getCurrentMIDlet() == midlet) aTiempo(() -> { MIDletBridge.getMIDletAccess().destroyApp(true); return null; });
    }

    // On a thread of its own, so that a command that freezes the MIDlet fails the test instead of hanging the build.
    static void aTiempo(Callable c) throws Exception
    {
        FutureTask t = new FutureTask(c);
        new Thread(t).start();
        // Throws TimeoutException after 10 s, or ExecutionException wrapping what the callable
        // threw; on timeout the thread is left running.
        t.get(10, TimeUnit.SECONDS);
    }

    Displayable actual()
    {
        return Display.getDisplay(midlet).getCurrent();
    }

    // The display changes screens on its own thread, so each wait polls.
    void esperaPresentacion() throws Exception
    {
        // Up to 50 polls of 40 ms, about 2 s, for the splash screen.
        for (int i = 0; i < 50 && !(actual() instanceof PantPresentacion); i++) Thread.sleep(40);
        assertTrue("sin presentacion: " + actual(), actual() instanceof PantPresentacion);
    }

    Displayable espera(String titulo) throws Exception
    {
        // Up to 100 polls of 100 ms, about 10 s; the title must match exactly, and the caller
        // casts the screen it gets.
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            if (actual() != null && titulo.equals(actual().getTitle())) return actual();
        throw new AssertionError("no llega " + titulo + ", esta " + actual());
    }

    void esperaSalida(String texto) throws Exception
    {
        // Waits up to 5 s; on failure the message is the whole captured output.
        for (int i = 0; i < 50 && salida.indexOf(texto) < 0; i++) Thread.sleep(100);
        assertTrue(salida.toString(), salida.indexOf(texto) >= 0);
    }

    static Vector comandos(Displayable d) throws Exception
    {
        // Reflection, since MIDP's public Displayable API has no getter for its commands.
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        return (Vector) m.invoke(d);
    }

    static String etiquetas(Displayable d) throws Exception
    {
        Vector v = comandos(d);
        String[] e = new String[v.size()];
        for (int i = 0; i < e.length; i++) e[i] = ((Command) v.elementAt(i)).getLabel();
        // Sorted, so the order in which the MIDlet added its commands does not matter; for example
        // "Acerca de;Buscar palabra;Contacto;Descargar;Salir".
        java.util.Arrays.sort(e);
        return String.join(";", e);
    }

    void orden(String etiqueta, Displayable d) throws Exception
    {
        Vector v = comandos(d);
        for (int i = 0; i < v.size(); i++)
            if (((Command) v.elementAt(i)).getLabel().equals(etiqueta))
            {
                // The handler runs on the calling thread, so one that blocks blocks the test
                // (hence aTiempo in j08), and work the MIDlet moves to its own thread shows up
                // elsewhere (checked in j11).
                MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction((Command) v.elementAt(i), d);
                return;
            }
        // Fails with the labels the screen does have.
        fail("sin orden " + etiqueta + " en " + etiquetas(d));
    }

    void orden(String etiqueta) throws Exception
    {
        orden(etiqueta, actual());
    }

    void fila(int i) throws Exception
    {
        List l = (List) actual();
        l.setSelectedIndex(i, true);
        // An implicit List reports a selection as SELECT_COMMAND, so the row is set first and that
        // command is then delivered.
        MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(List.SELECT_COMMAND, l);
    }

    List categoria(int i) throws Exception
    {
        espera("CATEGORIAS");
        fila(i);
        return (List) espera("RESULTADOS");
    }

    Form abreEmpresa(int i) throws Exception
    {
        ((List) actual()).setSelectedIndex(i, true);
        orden("Abrir");
        return (Form) espera("Datos de la empresa");
    }

    static Object campo(Object o, String nombre) throws Exception
    {
        // Looks only at fields declared on the object's own class, not inherited ones.
        Field f = o.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(o);
    }

    PlayerCanvas verMas() throws Exception
    {
        categoria(0);
        abreEmpresa(0);
        orden("Ver mas");
        // Up to 5 s for the canvas to appear; suena then waits until the clip plays.
        for (int i = 0; i < 50 && !(actual() instanceof PlayerCanvas); i++) Thread.sleep(100);
        return suena((PlayerCanvas) actual(), true);
    }

    static PlayerCanvas suena(PlayerCanvas p, boolean si) throws Exception
    {
        // Polls up to 5 s until isPlaying equals si.
        for (int i = 0; i < 50 && p.isPlaying() != si; i++) Thread.sleep(100);
        assertEquals(si, p.isPlaying());
        return p;
    }

    static String texto(String recurso) throws Exception
    {
        // "\\A" matches only at the start of input, so next() returns the whole resource.
        return new java.util.Scanner(DirectorioTest.class.getResourceAsStream(recurso), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void j01_arranque() throws Exception
    {
        List l = (List) espera("CATEGORIAS");
        assertEquals(13, l.size());
        // Each of the 13 categories has an icon.
        for (int i = 0; i < 13; i++) assertNotNull(l.getImage(i));
        assertEquals("Directorio Mascotas 2011-1 CIUDAD DE MEXICO DIRECTORIO.EXAMPLE", l.getTicker().getString());
        assertEquals("Acerca de;Buscar palabra;Contacto;Descargar;Salir", etiquetas(l));
    }

    @Test
    public void j02_categoria() throws Exception
    {
        espera("CATEGORIAS");
        fila(3);
        // A category shows the splash screen again before its results.
        esperaPresentacion();
        List r = (List) espera("RESULTADOS");
        assertEquals("CATEGORIA ESTETICAS", r.getTicker().getString());
        assertEquals(8, r.size());
        // Category 3 lists eight companies, "Negocio Ejemplo 48" to "55".
        for (int i = 0; i < 8; i++) assertEquals("Negocio Ejemplo " + (48 + i), r.getString(i));
        RecordStore rs = RecordStore.openRecordStore(directorio_empresarial.ID_RMS, false);
        // After a category search the store holds 70 records; registroRmsLeePorId reads ids 1 and
        // 70 of them.
        assertEquals(70, rs.getNumRecords());
        rs.closeRecordStore();
        // una categoria sin empresas
        orden("Inicio");
        // Category 4 gives an empty result list.
        assertEquals(0, categoria(4).size());
    }

    @Test
    public void j03_buscarPalabra() throws Exception
    {
        espera("CATEGORIAS");
        // "BANFIELD" in capitals still finds one company, so matching ignores case; an empty word
        // gives no rows and no ticker.
        String[] palabras = {"BANFIELD", "cachorros", ""};
        String[] tickers = {"1 REGISTRO ENCONTRADO", "9 REGISTROS ENCONTRADOS", null};
        int[] filas = {1, 9, 0};
        for (int i = 0; i < palabras.length; i++)
        {
            orden("Buscar palabra");
            ((TextBox) espera("BUSCAR:")).setString(palabras[i]);
            orden("Buscar");
            List r = (List) espera("RESULTADOS");
            assertEquals(filas[i], r.size());
            // A missing ticker compares as null.
            assertEquals(tickers[i], r.getTicker() == null ? null : r.getTicker().getString());
        }
    }

    @Test
    public void j04_busquedaAvanzada() throws Exception
    {
        espera("CATEGORIAS");
        fila(12);
        // Row 12 opens advanced search with 22 options; its row 11 is Laboratorios, with 3
        // companies.
        assertEquals(22, ((List) espera("BUSQUEDA AVANZADA")).size());
        fila(11);
        List r = (List) espera("RESULTADOS");
        assertEquals("CATEGORIA Laboratorios", r.getTicker().getString());
        assertEquals(3, r.size());
    }

    @Test
    public void j05_controlCanino() throws Exception
    {
        espera("CATEGORIAS");
        fila(11);
        // Row 11 lists 13 canine control centres, and choosing row 12 of those dials a number.
        assertEquals(13, ((List) espera("CENTROS DE CONTROL CANINO")).size());
        fila(12);
        esperaSalida("the following URL: tel:57555447");
    }

    @Test
    public void j06_abrirEmpresa() throws Exception
    {
        categoria(0);
        Form f = abreEmpresa(0);
        String[] valores = {BANFIELD, " 20% de descuento en la inscripción del paquete de bienestar.",
            "AV. ANTONIO DELFIN MADRIGAL S/N, CIUDAD UNIVERSITARIA", "56586080", "", "", "www.banfield.com.mx"};
        // The company's fields start at form item 1; the second phone and the email are empty for
        // this record.
        for (int i = 0; i < valores.length; i++) assertEquals(valores[i], ((TextField) f.get(i + 1)).getString());
        assertEquals(BANFIELD, f.getTicker().getString());
        assertEquals("Descargar;Enviar;Guardar;Regresar;Ver mas", etiquetas(f));
        orden("Regresar");
        espera("RESULTADOS");
        // Leaving the form removes all its commands.
        assertEquals(0, comandos(f).size());
    }

    @Test
    public void j07_verMas() throws Exception
    {
        PlayerCanvas p = verMas();
        assertNotNull(campo(p, "logo"));
        orden("Descripcion");
        Alert a = (Alert) espera(BANFIELD);
        assertEquals(texto("/textos/banfield.txt"), a.getString());
        // The Alert is now current, so the command is fired on the canvas explicitly.
        orden("Mapa", p);
        assertEquals("Modulo en desarrollo, espere muevas versiones", ((Alert) espera("Mapa")).getString());
        // Taken before leaving, because afterwards it must be CLOSED: leaving the canvas releases
        // the player.
        Player reproductor = (Player) campo(p, "player");
        orden("Regresar", p);
        espera("Datos de la empresa");
        assertEquals(Player.CLOSED, reproductor.getState());
    }

    @Test
    public void j08_pausaYReproducir() throws Exception
    {
        PlayerCanvas p = verMas();
        assertEquals("Descripcion;Mapa;Pausa;Regresar", etiquetas(p));
        orden("Pausa");
        suena(p, false);
        // Pausa and Reproducir replace each other on the canvas.
        assertEquals("Descripcion;Mapa;Regresar;Reproducir", etiquetas(p));
        orden("Reproducir");
        suena(p, true);
        assertEquals("Descripcion;Mapa;Pausa;Regresar", etiquetas(p));
        // otro registro, tras una pausa
        orden("Pausa");
        // Under aTiempo, so a Regresar that hangs after a pause fails within 10 s.
        aTiempo(() -> { orden("Regresar"); return null; });
        orden("Regresar", espera("Datos de la empresa"));
        espera("RESULTADOS");
        abreEmpresa(1);
        orden("Ver mas");
        // p is the canvas from the first company, so the MIDlet reuses the same PlayerCanvas and
        // plays again on the second company.
        suena(p, true);
        assertEquals("Descripcion;Mapa;Pausa;Regresar", etiquetas(p));
    }

    @Test
    public void j09_volumen() throws Exception
    {
        PlayerCanvas p = verMas();
        // MicroEmulator's MIDI VolumeControl keeps no level, so the clip's player is seen through
        // one whose VolumeControl does.
        final Player real = (Player) campo(p, "player");
        final int[] nivel = {50};
        final Object vc = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {VolumeControl.class},
            (o, m, a) -> m.getName().equals("setLevel") ? (nivel[0] = (Integer) a[0]) : nivel[0]);
        Field f = PlayerCanvas.class.getDeclaredField("player");
        f.setAccessible(true);
        f.set(p, Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Player.class},
            (o, m, a) -> m.getName().equals("getControl") ? vc : m.invoke(real, a)));
        int[] teclas = {PlayerCanvas.KEY_STAR, PlayerCanvas.KEY_POUND, -3, -3, -4};
        // Starting at 50: KEY_STAR gives 40, KEY_POUND 50, key -3 twice 40 then 30, and key -4 40,
        // so steps are 10 either way.
        int[] niveles = {40, 50, 40, 30, 40};
        for (int i = 0; i < teclas.length; i++)
        {
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(teclas[i]);
            for (int k = 0; k < 20 && nivel[0] != niveles[i]; k++) Thread.sleep(50);
            assertEquals(niveles[i], nivel[0]);
        }
    }

    @Test
    public void j10_guardarEmpresa() throws Exception
    {
        categoria(0);
        abreEmpresa(0);
        orden("Guardar");
        // The contact carries ORG, both TELs (the second empty), an empty EMAIL and the offer as
        // NOTE.
        esperaSalida("CONTACTO ORG=" + BANFIELD + " TEL=56586080 TEL= EMAIL= NOTE= 20% de descuento en la inscripci");
    }

    @Test
    public void j11_enviarSms() throws Exception
    {
        categoria(0);
        Form f = abreEmpresa(0);
        orden("Enviar");
        ((TextBox) espera("NUMERO:")).setString("5512345678");
        // Going back from the number box returns the same form instance, without sending.
        orden("Regresar");
        assertSame(f, espera("Datos de la empresa"));
        orden("Enviar");
        ((TextBox) espera("NUMERO:")).setString("5512345678");
        // The send leaves the thread that delivers commands free, as the phone's permission prompt needs it.
        final Thread[] hilo = new Thread[1];
        PrintStream antes = System.out;
        // Records the thread of the latest println, which is the SMS send's.
        System.setOut(new PrintStream(antes, true) { public void println(String s) { hilo[0] = Thread.currentThread(); super.println(s); } });
        orden("Enviar");
        espera("Datos de la empresa");
        System.setOut(antes);
        assertNotSame(Thread.currentThread(), hilo[0]);
        // Counts "SMS " occurrences: exactly one, so the cancelled first attempt sent nothing.
        assertEquals(1, salida.toString().split("SMS ").length - 1);
        esperaSalida("SMS sms://5512345678 " + BANFIELD + " Tel:56586080 Dir:Av. Antonio Delfin Madrigal s/n, Ciudad Universitaria\nvistite www.directorio.example");
    }

    @Test
    public void j12_descargar() throws Exception
    {
        espera("CATEGORIAS");
        orden("Descargar");
        // Descargar hands the jar's URL to the phone.
        esperaSalida("the following URL: http://www.appsdemo.example/directorio.jar");
    }

    @Test
    public void j13_contacto() throws Exception
    {
        espera("CATEGORIAS");
        orden("Contacto");
        Form f = (Form) espera("INFORMACION");
        assertNotNull(((ImageItem) f.get(0)).getImage());
        String info = ((StringItem) f.get(1)).getText();
        assertTrue(info, info.startsWith("Directorio Mascotas 2011-1 CIUDAD DE MEXICO\n"));
        assertTrue(info, info.contains("(55)20000001 20000002") && info.contains("contacto@directorio.example") && info.contains("www.directorio.example"));
        // The contact screen has no Salir, only Inicio back to the categories.
        assertEquals("Acerca de;Descargar;Inicio;Legal", etiquetas(f));
    }

    @Test
    public void j14_legal() throws Exception
    {
        espera("CATEGORIAS");
        orden("Contacto");
        espera("INFORMACION");
        orden("Legal");
        Alert a = (Alert) espera("Aviso legal");
        assertEquals(texto("/textos/legal.txt"), a.getString());
        // FOREVER keeps the legal notice on screen until it is dismissed.
        assertEquals(Alert.FOREVER, a.getTimeout());
    }

    TextBox acercaDe() throws Exception
    {
        espera("CATEGORIAS");
        orden("Acerca de");
        esperaPresentacion();
        return (TextBox) espera("ACERCA DE");
    }

    @Test
    public void j15_acercaDe() throws Exception
    {
        TextBox t = acercaDe();
        assertTrue(t.getString().contains("Juan Perez Ejemplo"));
        // The about box offers calling and saving the developer.
        assertEquals("Guardar;Inicio;Llamar", etiquetas(t));
    }

    @Test
    public void j16_llamar() throws Exception
    {
        acercaDe();
        orden("Llamar");
        // The trailing newline makes sure the dialled number ends there.
        esperaSalida("the following URL: tel:30000001\n");
    }

    @Test
    public void j17_guardarDesarrolladora() throws Exception
    {
        acercaDe();
        orden("Guardar");
        // Both developer phones, the email and a description are saved.
        esperaSalida("CONTACTO ORG=Desarrolladora Ejemplo TEL=30000001 TEL=5530000002 EMAIL=contacto@desarrolladora.example NOTE=Desarrollo de aplicaciones m");
    }

    @Test
    public void j18_inicio() throws Exception
    {
        espera("CATEGORIAS");
        orden("Contacto");
        espera("INFORMACION");
        orden("Inicio");
        espera("CATEGORIAS");
    }

    @Test
    public void j19_salir() throws Exception
    {
        verMas();
        orden("Regresar");
        orden("Regresar", espera("Datos de la empresa"));
        orden("Inicio", espera("RESULTADOS"));
        orden("Salir", espera("CATEGORIAS"));
        // Salir ends the MIDlet: the bridge's current MIDlet changes within 5 s, and its playerGUI
        // field is left null.
        for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == midlet; i++) Thread.sleep(100);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        assertNull(campo(midlet, "playerGUI"));
    }

    @Test
    public void j20_pausaDelTelefono() throws Exception
    {
        PlayerCanvas p = verMas();
        MIDletBridge.getMIDletAccess().pauseApp();
        // A phone pause stops the clip; on resume the splash and the categories show again and the
        // clip plays on.
        suena(p, false);
        MIDletBridge.getMIDletAccess().startApp();
        esperaPresentacion();
        espera("CATEGORIAS");
        suena(p, true);
    }

    @Test
    public void j21_idioma() throws Exception
    {
        termina();
        // termina first, so the Spanish MIDlet is gone before the English one starts.
        arranca("en");
        // Every label is in English except Descargar.
        assertEquals("About;Contact;Descargar;Exit;Search", etiquetas(espera("CATEGORIAS")));
        System.setProperty("microedition.locale", "es");
        assertEquals("Salir", Idioma.getString(Idioma.STR_SALIR));
        System.setProperty("microedition.locale", "en-US");
        // Idioma reads the property on each call, and only "en" gives English: "en-US" still gives
        // Spanish.
        assertEquals("Salir", Idioma.getString(Idioma.STR_SALIR));
    }

    @Test
    public void registroRmsLeePorId() throws Exception
    {
        categoria(0);
        RegistroRms rms = new RegistroRms(directorio_empresarial.ID_RMS);
        // Ids 1 and 70 are the first and last of the 70 records.
        assertEquals(BANFIELD, rms.getRegistro(1).getNombre());
        assertEquals("Negocio Ejemplo 69", rms.getRegistro(70).getNombre());
        // There is no record 71, so the read fails and getRegistro returns null.
        assertNull(rms.getRegistro(71));
    }
}
