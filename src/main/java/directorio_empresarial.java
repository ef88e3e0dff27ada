/*
 * Shows a directory of businesses kept in a record store, and fills the store from a built-in
 * array of pipe-separated strings when it is opened empty. startApp builds the detail form and the
 * category list once, then hands the list to PantPresentacion. Choosing a category, or entering a
 * search word, filters the store with Buscador and orders it with Comparador, fills a results list
 * and keeps the matching record ids in recordsId in the same order. commandAction handles commands
 * and list selections: opening a result fetches the record through RegistroRms and fills the
 * read-only form. From the form the user can send the data by SMS, save it as a contact or open a
 * note-and-sound screen. The store is opened and closed around each query.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * A single instance serves both listener roles: every screen registers it, so commandAction tells
 * screens apart by comparing Command references and, for list selections, the Displayable.
 */
public class directorio_empresarial extends MIDlet
	implements CommandListener, ItemStateListener {
	/**
	 * Set by crearformulario on the first start and reassigned by several screen builders;
	 * startApp uses its null state to decide whether the form still has to be built.
	 */
	private Display display;
	private Alert aviso;// alerta
	/**
	 * Static so getFormulario can return it without an instance; its items are appended once and
	 * then refilled for each opened record.
	 */
	private static Form formulario;// formulario
	private static Form formulario_info;// formulario
	private TextBox cajaTexto, txtBusqueda, txtSMS;
	private List opciones_1,
	registros,
	opciones_tel, opciones_busqueda_avanzada;
	private TextField categoria ,keywords,nombre,descuento,direccion,tel_1,tel_2,email,web;
	/**
	 * Fetches a full record by store id for the detail, SMS, contact and note commands; each
	 * search replaces it.
	 */
	private RegistroRms rs;
	/**
	 * Opened by abreZonaRegistros and closed by cierraZonaRegistros; each query method brackets
	 * its use of the store with those two calls.
	 */
	private RecordStore records = null;;
	private Vector ids = new Vector();
	/**
	 * Icons by position: entries 3 to 15 decorate the category list, and result entries use
	 * Registro.getControl() as the index, so that value must lie in 0..15.
	 */
	private Image imagenes[];
	private Image logo_1 = null;
	private Image logo_2 = null;
	/**
	 * commandAction compares these by reference, so commands with the same label and type
	 * (cancelar, regresaralista, recargar_formulario) remain distinct actions. llamar, pim2,
	 * aceptarbusqueda and legal stay null until the screen that creates them has been opened.
	 */
	private Command salir,	abrirencontrado,menu,nuevo,acercade,buscar,aceptarbusqueda,	cancelar,	recargar_formulario,regresaralista,info,	mas_informacion,	pim,pim2,sms,	enviar,	llamar,	legal,	go2web;
	/**
	 * Number dialled by the llamar command; set by aviso_acercade and cleared when returning to
	 * the menu.
	 */
	private String num_tel;
	/**
	 * Record store name shared by RegistroRms and abreZonaRegistros, so both see the same records.
	 */
	static final String ID_RMS = "tavet.df";
	static final String EDICION = "2011-1 CIUDAD DE MEXICO";
	private Ticker ticker;
	/**
	 * Store ids of the current results in list order: entry i of registros maps to recordsId[i].
	 */
	int recordsId[];
	int records_notasId[];
	/**
	 * Static, so one player survives screen changes; it is reused by every note screen and
	 * released in destroyApp.
	 */
	private static PlayerCanvas playerGUI = null;
	/**
	 * Set by pauseApp when sound was playing, and consumed and reset by startApp.
	 */
	private boolean restartOnResume = false;
	/**
	 * Builds the commands, the empty results list, the form and the read-only fields. The icons
	 * must be loaded here because crear_opciones_1 reads entries 3 to 15.
	 */
	public directorio_empresarial() { // constructor
		//Lista inicial
		abrirencontrado = new Command(Idioma.getString(Idioma.STR_ABRIR), Command.OK, 1);
		buscar = new Command(Idioma.getString(Idioma.STR_BUSCAR), Command.OK, 2);
		info = new Command(Idioma.getString(Idioma.STR_CONTACTO), Command.SCREEN, 3);
		acercade = new Command(Idioma.getString(Idioma.STR_ACERCADE), Command.SCREEN, 4);

		salir = new Command(Idioma.getString(Idioma.STR_SALIR), Command.EXIT, 1);
		// Uses the form with both a short and a long label; the long one is shown where the device
		// has room.
		menu = new Command( Idioma.getString(Idioma.STR_INICIO),"Menu principal",Command.BACK,1);
		cancelar = new Command(Idioma.getString(Idioma.STR_REGRESAR), Command.BACK, 1);
		regresaralista = new Command(Idioma.getString(Idioma.STR_REGRESAR), Command.BACK, 1);
		recargar_formulario = new Command(Idioma.getString(Idioma.STR_REGRESAR), Command.BACK, 1);
		mas_informacion = new Command(Idioma.getString(Idioma.STR_MAS), Command.SCREEN, 1);
		pim = new Command(Idioma.getString(Idioma.STR_GUARDAR),"Guardar datos",	Command.SCREEN, 2);
		go2web = new Command("Descargar","Descargar actualizacion",Command.SCREEN, 4);
		enviar = new Command(Idioma.getString(Idioma.STR_ENVIAR),"Enviar datos",Command.OK, 1);
		sms= new Command(Idioma.getString(Idioma.STR_ENVIAR),"Enviar datos",Command.OK, 1);
		// Placeholder until a search; Buscar_categoria and Buscar_palabra each replace it with a
		// new List.
		registros = new List("",List.IMPLICIT);
		formulario = new Form("Datos de la empresa");
		//iconos de lista
		try {
			// A failed createImage jumps to the catch, so that slot and every later slot stay
			// null. Lists accept a null image, so the affected entries show no icon instead of
			// failing.
			imagenes = new Image[16];
			imagenes[0] = Image.createImage("/op2.png");
			imagenes[1] = Image.createImage("/op2.png");
			imagenes[2] = Image.createImage("/icon.png");
			imagenes[3] = Image.createImage("/vet.png");
			imagenes[4] = Image.createImage("/lab.png");
			imagenes[5] = Image.createImage("/adi.png");
			imagenes[6] = Image.createImage("/est.png");
			imagenes[7] = Image.createImage("/pet.png");
			imagenes[8] = Image.createImage("/pfr.png");
			imagenes[9] = Image.createImage("/mas.png");
			imagenes[10] = Image.createImage("/fun.png");
			imagenes[11] = Image.createImage("/hot.png");
			imagenes[12] = Image.createImage("/otr.png");
			imagenes[13] = Image.createImage("/emg.png");
			imagenes[14] = Image.createImage("/guia.png");
			imagenes[15] = Image.createImage("/buscar.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Every field is UNEDITABLE, so the form only displays data. setString throws
		// IllegalArgumentException for text longer than the field's maximum (100, 250, 200 or 50
		// characters).
		nombre = new TextField("Empresa", "", 100,	TextField.UNEDITABLE);
		
		descuento = new TextField("Descuento", "", 250,TextField.UNEDITABLE);
		direccion = new TextField("Direccion", "", 200,TextField.UNEDITABLE);
		tel_1 = new TextField("Telefono", "", 50,TextField.PHONENUMBER|TextField.UNEDITABLE);
		tel_2 = new TextField("Movil", "", 50,TextField.PHONENUMBER|TextField.UNEDITABLE);
		email = new TextField("Email", "", 50,TextField.EMAILADDR|TextField.UNEDITABLE);
		web = new TextField("Web", "", 50,TextField.URL|TextField.UNEDITABLE);
	}
	/**
	 * Attaches info and about commands to the initial results list, then appends the logo and the
	 * seven fields to the detail form. Call it only once: an Item can belong to one Form, and
	 * appending it again throws IllegalStateException. startApp ensures this by calling it only
	 * while display is null.
	 */
	public void crearformulario() {
		if (display == null) {display = Display.getDisplay(this);}
		int IL=ImageItem.LAYOUT_CENTER|ImageItem.LAYOUT_NEWLINE_AFTER;
		//pantalla principal
		registros.addCommand(info);
		registros.addCommand(acercade);
		registros.setCommandListener(this);
		//******************
		try {
			// A missing logo is ignored, so the form is still built, with its fields only.
			ImageItem img = new ImageItem("",Image.createImage("/icon.png"),IL,"...");
			formulario.append(img);
		} catch (IOException ioe) {}
		  formulario.append(nombre);
		  formulario.append(descuento);
		  formulario.append(direccion);
		  formulario.append(tel_1);
		  formulario.append(tel_2);
		  formulario.append(email);
		  formulario.append(web);
		formulario.setCommandListener(this);
		formulario.setItemStateListener(this);
	}
	/**
	 * Builds the category list on the first call only; later calls do nothing, including no
	 * setCurrent, so callers must show opciones_1 themselves. commandAction depends on this entry
	 * order: indices 0 to 10 search by the entry's own text, 11 opens the control list and 12
	 * opens advanced search. Renaming an entry therefore changes the value handed to Buscador.
	 */
	private void crear_opciones_1() {
		if (opciones_1 == null) {
			opciones_1 = new List("CATEGORIAS",
					List.IMPLICIT);
			 // MIDlet-Name is read from the application descriptor at run time.
			 opciones_1.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION+" DIRECTORIO.EXAMPLE"));
			opciones_1.append("SERVICIOS VETERINARIOS",imagenes[3]);
			opciones_1.append("LABORATORIOS Y FARMACIAS",imagenes[4]);
			opciones_1.append("ADIESTRAMIENTO",imagenes[5]);
			opciones_1.append("ESTETICAS",imagenes[6]);
			opciones_1.append("PETSHOP",imagenes[7]);
			opciones_1.append("PETFRIENDLY",imagenes[8]);
			opciones_1.append("MASCOTAS Y CRIADEROS",imagenes[9]);
			opciones_1.append("FUNERARIA Y CREMACIONES",imagenes[10]);
			opciones_1.append("HOTELES Y PENSIONES",imagenes[11]);
			opciones_1.append("OTROS SERVICIOS",imagenes[12]);
			opciones_1.append("EMERGENCIA", imagenes[13]);
			opciones_1.append("CONTROL CANINO", imagenes[14]);
			opciones_1.append("BUSQUEDA AVANZADA", imagenes[15]);
							 
			opciones_1.addCommand(buscar);
			opciones_1.addCommand(go2web);
			opciones_1.addCommand(info);
			opciones_1.addCommand(acercade);
			opciones_1.addCommand(salir);
			opciones_1.setCommandListener(this);
			display.setCurrent(opciones_1);
		}
	}
	/**
	 * Rebuilt on every call. The entry order must match the switch in commandAction, which dials a
	 * fixed number for each index.
	 */
	private void crear_opciones_tel() {
		opciones_tel = new List("CENTROS DE CONTROL CANINO",List.IMPLICIT);
		opciones_tel.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION));
		opciones_tel.setCommandListener(this);
			opciones_tel.append("AZCAPOTZALCO", imagenes[14]);
			opciones_tel.append("BENITO JUAREZ", imagenes[14]);
			opciones_tel.append("COYOACAN", imagenes[14]);
			opciones_tel.append("CUAJIMALPA", imagenes[14]);
			opciones_tel.append("GUSTAVO A MADERO", imagenes[14]);
			opciones_tel.append("IZTAPALAPA", imagenes[14]);
			opciones_tel.append("XOCHIMILCO", imagenes[14]);
			opciones_tel.append("EDO MEX ATIZAPAN", imagenes[14]);
			opciones_tel.append("EDO MEX CUAUTITLAN", imagenes[14]);
			opciones_tel.append("EDO MEX CHALCO", imagenes[14]);
			opciones_tel.append("EDO MEX NAUCALPAN", imagenes[14]);
			opciones_tel.append("EDO MEX NEZAHUALCOYOTL", imagenes[14]);
			opciones_tel.append("EDO MEX TLALNEPANTLA", imagenes[14]);
		
  	  opciones_tel.addCommand(menu);
	  opciones_tel.setCommandListener(this);
		display.setCurrent(opciones_tel);
	}
	/**
	 * Rebuilt on every call; each of the 22 entries sends its own text to Buscar_categoria, so the
	 * text is the search value.
	 */
	private void crear_opciones_busqueda_avanzada() {
		opciones_busqueda_avanzada = new List("BUSQUEDA AVANZADA",List.IMPLICIT);
		opciones_busqueda_avanzada.setTicker(new Ticker(getAppProperty("MIDlet-Name")+" "+EDICION));
		opciones_busqueda_avanzada.setCommandListener(this);
		opciones_busqueda_avanzada.append("Alimento", imagenes[9]);
		opciones_busqueda_avanzada.append("Animaloterapia", imagenes[9]);
		opciones_busqueda_avanzada.append("Comportamiento", imagenes[9]);
		opciones_busqueda_avanzada.append("Criaderos", imagenes[9]);
		opciones_busqueda_avanzada.append("Establecimientos Pet Friendly", imagenes[9]);
		opciones_busqueda_avanzada.append("Estetica", imagenes[9]);
		opciones_busqueda_avanzada.append("Farmacia", imagenes[9]);
		opciones_busqueda_avanzada.append("Fotografia", imagenes[9]);
		opciones_busqueda_avanzada.append("Funeraria", imagenes[9]);
		opciones_busqueda_avanzada.append("Granjas Pedagogicas", imagenes[9]);
		opciones_busqueda_avanzada.append("Hoteles", imagenes[9]);
		opciones_busqueda_avanzada.append("Laboratorios", imagenes[9]);
		opciones_busqueda_avanzada.append("Medicina Alternativa", imagenes[9]);
		opciones_busqueda_avanzada.append("Pensiones", imagenes[9]);
		opciones_busqueda_avanzada.append("Restaurantes  Pet Friendly", imagenes[9]);
		opciones_busqueda_avanzada.append("Servicio 24 horas", imagenes[9]);
		opciones_busqueda_avanzada.append("Servicio a domicilio", imagenes[9]);
		opciones_busqueda_avanzada.append("Servicios Fuera D.F", imagenes[9]);
		opciones_busqueda_avanzada.append("Tiendas", imagenes[9]);
		opciones_busqueda_avanzada.append("Emergencia", imagenes[9]);
		opciones_busqueda_avanzada.append("Venta de animales", imagenes[9]);
		opciones_busqueda_avanzada.append("Veterinarios", imagenes[9]);
		
		opciones_busqueda_avanzada.addCommand(menu);
		opciones_busqueda_avanzada.setCommandListener(this);
		display.setCurrent(opciones_busqueda_avanzada);
	}
	/**
	 * display is null only before the first crearformulario, so the form is built once however
	 * often the MIDlet resumes. PantPresentacion receives opciones_1 as the screen to show.
	 */
	public void startApp() throws MIDletStateChangeException {
		if (display == null) crearformulario();
		crear_opciones_1();
		//icono de inicio
		new PantPresentacion(display, opciones_1, 1,	2000);
		 // Playback resumes only if pauseApp recorded it as playing; the flag is then cleared so a
		 // later start does not replay it.
		 if (playerGUI != null) {
				if (restartOnResume) {
					playerGUI.playSound();
				}
			}
			restartOnResume = false;
	}
	/**
	 * Closes the store, remembers whether sound was playing before pausing it, and sets the
	 * category list as the current screen so a resume lands there. Any exception in this block is
	 * swallowed.
	 */
	protected void pauseApp() { // cuando la aplicacion pasa a segundo plano
		cierraZonaRegistros();
		getDisplay().setCurrent(null);
		try {
			restartOnResume = (playerGUI != null && playerGUI.isPlaying());
			if (restartOnResume) {
				playerGUI.pauseSound();
			}
			display.setCurrent(opciones_1);
		} catch (Exception pause) {}
	}

	/**
	 * Closes the store and drops rs, then stops and releases the shared player; the next note
	 * screen creates a new player.
	 */
	protected void destroyApp(boolean unconditional) { // cuando la aplicacion
														// se cierra

		try {
			cierraZonaRegistros();
			rs = null;
			display.setCurrent(null);
		} catch (Exception destroy) {}
		if (playerGUI != null) {
			playerGUI.stopSound();
			playerGUI = null;
		}
	}
	/**
	 * destroyApp must run first, because after notifyDestroyed the platform does not call
	 * destroyApp.
	 */
	public void exitMIDlet() {
		getDisplay().setCurrent(null);
		destroyApp(true);
		notifyDestroyed();
	}
	public Display getDisplay() {return Display.getDisplay(this);}
	/**
	 * Walks the whole store twice with the same Comparador: the first pass collects ids into ids,
	 * the second appends names and icons to registros. Because the order is the same, ids index i
	 * matches list entry i. buscar is added only when the store holds records.
	 */
	private void ordenarregistros () {
		try {
			rs = new RegistroRms(directorio_empresarial.ID_RMS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		abreZonaRegistros();
		try {
			if (records.getNumRecords() > 0){
				registros.addCommand(buscar);
			}
		} catch (Exception b) {
			b.printStackTrace();
		}
			try {
				Comparador cpo = new Comparador();
				// A null filter enumerates every record; with keepUpdated false the enumeration is
				// a snapshot.
				RecordEnumeration r = records.enumerateRecords(null, cpo, false);
				while (r.hasNextElement()) {
					int next_id = r.nextRecordId();
					ids.addElement(new Integer(next_id));
				}
			} catch (Exception l) {
				l.printStackTrace();
			}
			try {
				Comparador cpo = new Comparador();
				RecordEnumeration r = records.enumerateRecords(null,cpo, false);
				while (r.hasNextElement()) {
					byte data[] = r.nextRecord();
					Registro mostrar = new Registro(data);
					// The icon index comes from the record, so it must be within the 16 loaded
					// images.
					registros.append(mostrar.getNombre(),imagenes[mostrar.getControl()]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		cierraZonaRegistros();
	}
	 /**
	  * Opens the store, creating it if needed, and writes the seed strings only when it holds no
	  * records. Each seed string has eleven pipe-separated fields, and empty fields appear as
	  * adjacent pipes. The first field matches a category entry in opciones_1. A full store is
	  * ignored: RecordStoreFullException and other RecordStoreException are swallowed.
	  */
	 public void abreZonaRegistros() {/*abre la base de datos*/
		 try {
		  records = RecordStore.openRecordStore(ID_RMS, true);
		  String[] registrosINICIO = {
		  "SERVICIOS VETERINARIOS|banfield|veterinari emergencia 24 Hrs urgencias|Hospital Veterinario UNAM Banfield| 20% de descuento en la inscripción del paquete de bienestar.|Av. Antonio Delfin Madrigal s/n, Ciudad Universitaria|56586080|||www.banfield.com.mx|0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 01|Precio preferente en paquete anual de vacunas.|Calle Ejemplo 01|50000001||negocio01@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 02|Cualquier servicio de imagenología veterinaria 10%.|Calle Ejemplo 02||5510000002|negocio02@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 03|Consulta, profilaxis dental y esterilizacion 15%.|Calle Ejemplo 03|50000003|5510000003|negocio03@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 04|Estetica y programa de vacunacion 10%.|Calle Ejemplo 04|50000004|5510000004|negocio04@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 05|Consulta 20%, plan anual de vacunacion 10%, profilaxis dental 15%.|Calle Ejemplo 05|50000005||negocio05@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 06|Estetica 15%, vacunas 10%.|Calle Ejemplo 06|50000006|5510000006|negocio06@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 07|Vacunas 20%.|Calle Ejemplo 07|5510000007|5510000007|negocio07@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 08|Consulta y cirugia 10%.|Calle Ejemplo 08|50000008|5510000008|negocio08@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 09|20% Lab, Rayos x, 15% ultrasonido, limpieza dental, incubadoras, estética.|Calle Ejemplo 09|50000009||negocio09@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 10|10% en ortopedia, 10% Rayos x.|Calle Ejemplo 10|50000010|5510000010|||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 11|10% en consulta y vacunas.|Calle Ejemplo 11|50000011|5510000011|negocio11@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 12|10% Cirugía, calendarios de vacunación, 20% en estética canina, en limpieza dental.|Calle Ejemplo 12|50000012|5510000012|negocio12@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 13|20% Consulta, Vacunas, desparacitaciones, 40% aplicación trovan.|Calle Ejemplo 13|50000013|5510000013|negocio13@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 14|10% consulta, 10% cirugía, vacunación, estética|Calle Ejemplo 14|50000014|5510000014|negocio14@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 15|10% conducta y servicios en general, 20% cirugía (efectivo).|Calle Ejemplo 15|50000015||negocio15@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 16|50% Limipieza dental, 15% vacunas, consulta, desparacitación, 20% ortopedia|Calle Ejemplo 16|50000016|5510000016|||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 17|20% cirugía (pago en ef 15 con tarjeta),10% accesorios y alimento (pago en ef 5 % tarjeta),25% Profilaxis dental (tarj. o ef) 15% estetica (pago en ef, 10% con tarjeta).||50000017||negocio17@correo.example||0",
		  
		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 18|20% Cirugía, Consulta en general, Consulta especializada, vac. y desparacitación.|Calle Ejemplo 18|50000018|51000018|negocio18@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 19|10% Estudios de Laboratorio, 15% Consulta, 10% alimento, 15% Consulta/Pruebas de lab / rayos x.|Calle Ejemplo 19|50000019|51000019|negocio19@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari emergencia|Negocio Ejemplo 20|20% Consulta , 15% Cirugía, Endoscopía, Cirugía Laparoscópica.|Calle Ejemplo 20|50000020|51000020|negocio20@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari odontologia|Negocio Ejemplo 21|20% profilaxis dental, endodoncia, cirugía maxilofacial, 30% ortodoncia correctiva.||50000021|5510000021|negocio21@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 22|10% vacunas, cirugía.|Calle Ejemplo 22|50000022|51000022|||0",  

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 23|15% radiología, consulta.|Calle Ejemplo 23|50000023|5510000023|negocio23@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 24|10% vacunas, consulta, peluquería.||50000024|5510000024|||0",  

		  "SERVICIOS VETERINARIOS|generico|veterinari emergencia|Negocio Ejemplo 25|20% Estética, consulta, cirugía, 10% hosp.|Calle Ejemplo 25|50000025|5510000025|negocio25@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 26|20% consulta, 30% esterilización.|Calle Ejemplo 26|50000026||negocio26@correo.example||0",  
		  
		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 27|10% cirugías, 15% consultas, estética, 5% fármacos.|Calle Ejemplo 27|50000027|5510000027|||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 28|10% Consulta, peluquería, Cirugía, limpieza dental.|Calle Ejemplo 28|50000028|5510000028|negocio28@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 29|15% servicios en general.||50000029||negocio29@correo.example||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 30|10% Consulta, 15% cirugía, 5% accesorios.||5510000030||||0",

		  "SERVICIOS VETERINARIOS|generico|veterinari|Negocio Ejemplo 31|15% Cirugías, vacunas, desparasitaciones|Calle Ejemplo 31|50000031|5510000031|negocio31@correo.example||0",
		  
		  "LABORATORIOS Y FARMACIAS|generico|laboratorio|Negocio Ejemplo 19|10% Estudios de Laboratorio, 15% Consulta, 10% alimento, 15% Consulta/Pruebas de lab / rayos x.|Calle Ejemplo 19|50000019|51000019|negocio19@correo.example||0",

		  "LABORATORIOS Y FARMACIAS|generico|laboratorio|Negocio Ejemplo 33|20% hemograma, bacteriología, micología, 15% Bioquímica.|Calle Ejemplo 33|50000033|5510000033|||0",

		  "LABORATORIOS Y FARMACIAS|generico|laboratorio|Negocio Ejemplo 34|10% Estética Canina, procedimientos médicos en general, pruebas de gabinete, pensión.|Calle Ejemplo 34|50000034|51000034|||0",
		  
		  "ADIESTRAMIENTO|generico|adiestramiento|Negocio Ejemplo 35|10% obediencia y guardia|Calle Ejemplo 35|50000035||negocio35@correo.example||0",
		      
		  "ADIESTRAMIENTO|generico|adiestramiento|Negocio Ejemplo 36|Adiestramiento canino a domicilio 10%|Calle Ejemplo 36|50000036|5510000036|negocio36@correo.example||0",

		  "ADIESTRAMIENTO|generico|adiestramiento|Negocio Ejemplo 37|10% adiestramiento, pensión|Calle Ejemplo 37|50000037|5510000037|negocio37@correo.example||0",

		  "ADIESTRAMIENTO|generico|adiestramiento|Negocio Ejemplo 38|15% Asesorías, obediencia básica|Calle Ejemplo 38|50000038|51000038|negocio38@correo.example||0",

		  "ADIESTRAMIENTO|generico|adiestramiento|Negocio Ejemplo 39|15% adiestramiento Canino|Calle Ejemplo 39|50000039|5510000039|||0",

		  "ADIESTRAMIENTO|generico|adiestramiento|Negocio Ejemplo 40|10% estética a domicilio zona Xochimilco|Calle Ejemplo 40|50000040|5510000040|||0",
		  
		  "ADIESTRAMIENTO|generico|adiestramiento|Negocio Ejemplo 41|10% en entrenamiento y equipo||50000041||negocio41@correo.example||0",

		  "ADIESTRAMIENTO|generico|adiestramiento|Negocio Ejemplo 42|10% obediencia, protección, 15% ring francés|Calle Ejemplo 42|50000042|5510000042|||0",

		  "ADIESTRAMIENTO|generico|adiestramiento|Negocio Ejemplo 43|20% adiestramiento|Calle Ejemplo 43|50000043|5510000043|||0",

		  "ADIESTRAMIENTO|generico|adiestramiento|Negocio Ejemplo 44|15% obediencia, guardia y protección, 10% asesoramiento, deportes|Calle Ejemplo 44|50000044|5510000044|negocio44@correo.example||0",

		  "ADIESTRAMIENTO|generico|adiestramiento|Negocio Ejemplo 45|15% adiestramiento, 10% cachorros|Calle Ejemplo 45|50000045|5510000045|negocio45@correo.example||0",

		  "ADIESTRAMIENTO|generico|adiestramiento|Negocio Ejemplo 46|10% estética, pensión, 5% accesorios||50000046||||0",

		  "ADIESTRAMIENTO|generico|adiestramiento|Negocio Ejemplo 47|15% consulta de comportamiento|Calle Ejemplo 47|50000047||negocio47@correo.example||0",

		  "ESTETICAS|generico|estetica|Negocio Ejemplo 48|10% Peluquería, Accesorios (previa cita, no aplica en alimentos)|Calle Ejemplo 48|50000048|5510000048|||0",
		  
		  "ESTETICAS|generico|estetica|Negocio Ejemplo 49|15% descuento en estética|Calle Ejemplo 49|50000049|5510000049|||0",

		  "ESTETICAS|generico|estetica|Negocio Ejemplo 50|20% descuento en Peluquería y manejo (solo en expos)|Servicio a domicilio|50000050|51000050|||0",

		  "ESTETICAS|generico|estetica|Negocio Ejemplo 51|10% entrenamiento, manejo en pista, 20% estética en razas de pelo corto||5510000051||||0",

		  "ESTETICAS|generico|estetica|Negocio Ejemplo 52|15% estética, 10% manejo en pista||50000052|5510000052|||0",

		  "ESTETICAS|generico|estetica|Negocio Ejemplo 53|10% baño para perros, accesorios, pension (3 dias minimo), 5% alimento para perros|Calle Ejemplo 53|50000053|5510000053|||0",

		  "ESTETICAS|generico|estetica|Negocio Ejemplo 54|10% Accesorios, baño de lujo|Calle Ejemplo 54|50000054|5510000054|||0",

		  "ESTETICAS|generico|estetica|Negocio Ejemplo 55|10% Estética, 15 % manejo Profesional|Calle Ejemplo 55|50000055|51000055|||0",
		  
		  "MASCOTAS Y CRIADEROS|generico|criaderos|Negocio Ejemplo 56|20%  Cachorros|Calle Ejemplo 56|50000056|5510000056|||0",

		  "MASCOTAS Y CRIADEROS|generico|criaderos|Negocio Ejemplo 57|15% todos los servicios (cachorros, pensión, montas y adiestramiento), 10% descuento en alimento|Calle Ejemplo 57|50000057|5510000057|negocio57@correo.example||0",

		  "MASCOTAS Y CRIADEROS|generico|criaderos|Negocio Ejemplo 58|10%Cachorros, 20% Pensión|Calle Ejemplo 58|50000058|5510000058|||0",

		  "MASCOTAS Y CRIADEROS|generico|criaderos|Negocio Ejemplo 41|10% Pastor Alemán, Pastor Belga Malinois||50000041||||0",

		  "MASCOTAS Y CRIADEROS|generico|criaderos|Negocio Ejemplo 60|10% Cachorros|Calle Ejemplo 60|50000060|51000060|||0",

		  "MASCOTAS Y CRIADEROS|generico|criaderos|Negocio Ejemplo 61|10% Shih-Tzu, Yorkshire, 20%  Pug|Calle Ejemplo 61|50000061|5510000061|negocio61@correo.example||0",

		  "MASCOTAS Y CRIADEROS|generico|criaderos|Negocio Ejemplo 62|10% Yorkshire Terrier y Maltés ( pago de contado)||50000062|5510000062|||0",

		  "MASCOTAS Y CRIADEROS|generico|criaderos|Negocio Ejemplo 63|20% Cachorros|Calle Ejemplo 63|50000063|51000063|negocio63@correo.example||0",

		  "MASCOTAS Y CRIADEROS|generico|criaderos|Negocio Ejemplo 64|10% Cachorros|Calle Ejemplo 64|50000064|51000064|||0",

		  "MASCOTAS Y CRIADEROS|generico|criaderos|Negocio Ejemplo 65|10% Cachorros, Sementales para Cruza|Calle Ejemplo 65|50000065|51000065|negocio65@correo.example||0",

		  "MASCOTAS Y CRIADEROS|generico|criaderos|Negocio Ejemplo 66|10% Gatos, Montas, 20% Dachshund, Chihuahueño|Calle Ejemplo 66|50000066|5510000066|negocio66@correo.example||0",

		  "MASCOTAS Y CRIADEROS|generico|criaderos|Negocio Ejemplo 67|10% Cachorros, 15% Cruzas Sementales, 20% Reproducción y Asesorías|Calle Ejemplo 14|50000014|5510000014|||0",
		
		  "FUNERARIA Y CREMACIONES|generico|cremacion|Negocio Ejemplo 68|5% Cremación Comunitaria, 5% Cremación Individual, 10% Urnas|Calle Ejemplo 68|50000068||negocio68@correo.example||0",

		  "OTROS SERVICIOS|generico|fauna silvestre|Negocio Ejemplo 69|5% compra de animales, 10% Legalización de mascotas|Calle Ejemplo 69|50000069|51000069|||0",

		};
	    // Edits to the seed array reach only devices whose store is empty; an existing store keeps
	    // its old records.
	    try {
	    // solo se cargan los registros iniciales si la base esta vacia
	    if (records.getNumRecords()<=0) {
	    for (int i = 0; i < registrosINICIO.length; i++) {
	    // getBytes() uses the platform default encoding, so accented text round-trips only if
	    // Registro decodes with the same encoding.
	    byte[] VECTOR = registrosINICIO[i].getBytes();
	    // Record ids follow array order; on a new store the first one is 1.
	    records.addRecord(VECTOR, 0, VECTOR.length);
	    }
	    System.out.println("BASE CREADA");
	    }
	    } catch (Exception e) {e = null;}
	    }catch (RecordStoreFullException rsf) {
		    } catch (RecordStoreException rse) {}
		}
    /**
     * Each openRecordStore must be matched by a close; the store really closes only when its open
     * count reaches zero. Errors are ignored, including when records is null.
     */
    public void cierraZonaRegistros() {
		try {records.closeRecordStore();} catch (Exception e) {}
	}
	/**
	 * Builds a new information form on each call, with icon 2, the descriptor name, the edition
	 * and contact text. It shows the form and plays the INFO alert sound.
	 */
	public void pantalla_info(){
		display =Display.getDisplay(this);
		formulario_info = new Form("INFORMACION");
		legal = new Command("Legal", "Aviso legal", Command.SCREEN, 2);
		Runtime.getRuntime().gc();//limpia la memoria
		StringBuffer texto = new StringBuffer();
		texto.append(getAppProperty("MIDlet-Name") + " "+ EDICION +"\nInformación y registro de empresas:\nTels./Fax: (55)20000001 20000002\nEmail: contacto@directorio.example\nWeb:www.directorio.example");
		StringItem extras = new StringItem("","");
		extras.setText(texto.toString());
		texto = null;
		int IL=ImageItem.LAYOUT_CENTER|ImageItem.LAYOUT_NEWLINE_AFTER;
		ImageItem img = new ImageItem("",imagenes[2],IL,"...");
		formulario_info.append(img);
		formulario_info.append(extras);
		formulario_info.addCommand(menu);
		formulario_info.addCommand(go2web);
		formulario_info.addCommand(legal);
		formulario_info.addCommand(acercade);
		formulario_info.setCommandListener(this);
		display.setCurrent(formulario_info);
		AlertType.INFO.playSound(display);
		extras = null;
	}
	
	/**
	 * Commands are checked first. Only when no field matches is the Displayable used, for implicit
	 * lists. A select on those lists arrives as List.SELECT_COMMAND, which equals none of the
	 * fields.
	 */
	public void commandAction(Command comando, Displayable mostrar) {
		if (comando == salir) {exitMIDlet();
		} else if (comando == buscar) {pantallabusqueda();
		}else if (comando == aceptarbusqueda){
		    // The word is passed as typed; Buscar_palabra trims it before searching.
		    if (txtBusqueda.getString() != null) {
		    	Buscar_palabra(txtBusqueda.getString());
		    }
		} else if (comando == info) {
		   pantalla_info();
		} else if (comando == acercade) {aviso_acercade();
		}else if (comando == abrirencontrado) {
            // The selected list index is turned into a store id through recordsId, which depends
            // on that array having been filled in the same order as the list entries.
            Registro obtener = rs//lee la información
            .getRegistro(recordsId[registros.getSelectedIndex()]);
            nombre.setString(obtener.getNombre());
	        descuento.setString(obtener.getDescuento());
	        direccion.setString(obtener.getDireccion().toUpperCase());
	        tel_1.setString(obtener.getTel_1());
	        tel_2.setString(obtener.getTel_2());
	        email.setString(obtener.getEmail());
	        web.setString(obtener.getWeb());
	        
            // addCommand has no effect when the form already has that Command, so opening several
            // records does not duplicate the menu.
            formulario.setTicker(new Ticker(obtener.getNombre()));
            formulario.addCommand(mas_informacion);
            formulario.addCommand(pim);
            formulario.addCommand(sms);
            formulario.addCommand(go2web);
            formulario.addCommand(regresaralista);
            formulario.setCommandListener(this);
            formulario.setItemStateListener(this);
            display.setCurrent(formulario);
		} else if (comando == sms) {crearSMS("","");
		} else if (comando == enviar) {
			// The text is built from the selected record before the thread starts, so the thread
			// uses only the final copies of the address and content.
			Registro obtener = rs.getRegistro(recordsId[registros.getSelectedIndex()]);
			final String telNumber = "sms://" + txtSMS.getString();
			StringBuffer texto = new StringBuffer();
			texto.append(obtener.getNombre()).append(" Tel:")
			.append(obtener.getTel_1()).append(" Dir:")
			.append(obtener.getDireccion()).append("\nvistite www.directorio.example");
			final String contenido = texto.toString();
			texto = null;
			// Sent on a thread of its own: a blocking send, or the phone's permission prompt, must
			// not hold the thread that delivers commands.
			new Thread() { public void run() {
			// One connection is opened per send and closed afterwards, whether the send succeeded
			// or threw. The number box is cleared in both cases.
			MessageConnection messageConnection = null;
			try {
				messageConnection =(MessageConnection) Connector.open(telNumber);
					TextMessage txtmsg =(TextMessage) messageConnection.newMessage(
						MessageConnection.TEXT_MESSAGE);
					txtmsg.setAddress(telNumber);
					txtmsg.setPayloadText(contenido);
					messageConnection.send(txtmsg);
				txtSMS.setString("");
				// Returns to the detail form only after a successful send; on failure the number
				// screen stays current.
				display.setCurrent(formulario);
			} catch (Throwable t) {
				t.printStackTrace();
			}
			if (messageConnection != null) {
				try {messageConnection.close();} catch (IOException ioe) {}
				txtSMS.setString("");
			}
			} }.start();
		} else if (comando == pim) {/*almacena informacion en contactos*/
			// Copies the selected record's name, phones, email, web and discount text into a new
			// device contact.
			Registro obtener = rs.getRegistro(recordsId[registros.getSelectedIndex()]);
			CrearContacto(obtener.getNombre(),obtener.getTel_1(),obtener.getTel_2(),obtener.getEmail(),obtener.getWeb(),obtener.getDescuento());
		}else if (comando == pim2) {/*almacena informacion en contactos*/
			// Saves the fixed details shown on the about screen instead of a directory record.
			String nombre="Desarrolladora Ejemplo";
			String tel1="30000001";
			String tel2="5530000002";
			String email="contacto@desarrolladora.example";
			String web="www.appsdemo.example";
			String descuento="Desarrollo de aplicaciones móviles";
			CrearContacto(nombre,tel1,tel2,email,web,descuento);
		} else if (comando == mas_informacion) {
			// The note comes from /textos/<id>.txt and may be null when that resource is missing.
			// The single player is stopped before it takes new parameters, so two notes never play
			// at once.
			Registro obtener = rs.getRegistro(recordsId[registros.getSelectedIndex()]);
			String nota=leerTXT("/textos/"+obtener.getId()+".txt");
			if (playerGUI == null) {playerGUI = new PlayerCanvas(display);	} else {playerGUI.stopSound();}
			playerGUI.setParam(obtener.getId(),obtener.getId(),obtener.getNombre(), nota);
			nota = null;
			playerGUI.playSound();
			display.setCurrent(playerGUI);
		}else if (comando == regresaralista) {
			// Removes the detail commands so the form starts clean for the next record; removing a
			// command the form lacks, such as cancelar, has no effect.
			logo_1 = null;
			logo_2 = null;
			formulario.removeCommand(mas_informacion);
			formulario.removeCommand(pim);
			formulario.removeCommand(sms);
			formulario.removeCommand(go2web);
			formulario.removeCommand(regresaralista);
			formulario.removeCommand(cancelar);
			display.setCurrent(registros);
		}else if (comando == cancelar) {
			registros.setCommandListener(this);
			display.setCurrent(registros);
		}else if (comando == recargar_formulario) {
			formulario.setCommandListener(this);
			formulario.setItemStateListener(this);
			display.setCurrent(formulario);
		}else if (comando == menu) {
			// crear_opciones_1 does nothing after the first build, so the explicit setCurrent is
			// what actually returns to the menu.
			num_tel = null;
			logo_1 = null;
			logo_2 = null;
			crear_opciones_1();
			display.setCurrent(opciones_1);
		}else if (comando == llamar) {
			// Dials num_tel through the tel: scheme of ejecutar_en_dispositivo.
			ejecutar_en_dispositivo(1, num_tel);
		}else if (comando == go2web) {
			ejecutar_en_dispositivo(3, "www.appsdemo.example/directorio.jar");
		}else if (comando == legal) {
			String nota=leerTXT("/textos/legal.txt");
			// With a FOREVER timeout the user must dismiss the alert, after which the display
			// returns to the screen that was current before it.
			Alert aviso = new Alert("Aviso legal",nota,null,null);
		    			aviso.setTimeout(Alert.FOREVER);
					display.setCurrent(aviso);	
					nota=null;
		}else if (mostrar == opciones_1) {
			// Indices 0 to 10 all search by the selected entry's own text.
			switch (opciones_1.getSelectedIndex()) {
			case 0:Buscar_categoria(opciones_1.getString(opciones_1.getSelectedIndex()));break;
			case 1:Buscar_categoria(opciones_1.getString(opciones_1.getSelectedIndex()));break;
			case 2:Buscar_categoria(opciones_1.getString(opciones_1.getSelectedIndex()));break;
			case 3:Buscar_categoria(opciones_1.getString(opciones_1.getSelectedIndex()));break;
			case 4:Buscar_categoria(opciones_1.getString(opciones_1.getSelectedIndex()));break;
			case 5:Buscar_categoria(opciones_1.getString(opciones_1.getSelectedIndex()));break;
			case 6:Buscar_categoria(opciones_1.getString(opciones_1.getSelectedIndex()));break;
			case 7:Buscar_categoria(opciones_1.getString(opciones_1.getSelectedIndex()));break;
			case 8:Buscar_categoria(opciones_1.getString(opciones_1.getSelectedIndex()));break;
			case 9:Buscar_categoria(opciones_1.getString(opciones_1.getSelectedIndex()));break;
			case 10:Buscar_categoria(opciones_1.getString(opciones_1.getSelectedIndex()));break;
			case 11:crear_opciones_tel();break;
			case 12:crear_opciones_busqueda_avanzada();break;
			} 
		}else if (mostrar == opciones_tel) {
			// Each district index dials its own fixed number through the tel: scheme.
			switch (opciones_tel.getSelectedIndex()) {
			case 0:ejecutar_en_dispositivo(1, "53556515");break;
			case 1:ejecutar_en_dispositivo(1, "55396567");break;
			case 2:ejecutar_en_dispositivo(1, "56074093");break;
			case 3:ejecutar_en_dispositivo(1, "58120442");break;
			case 4:ejecutar_en_dispositivo(1, "57964260");break;
			case 5:ejecutar_en_dispositivo(1, "56074093");break;
			case 6:ejecutar_en_dispositivo(1, "56760764");break;
			case 7:ejecutar_en_dispositivo(1, "58221011");break;
			case 8:ejecutar_en_dispositivo(1, "58720876");break;
			case 9:ejecutar_en_dispositivo(1, "59752856");break;
			case 10:ejecutar_en_dispositivo(1, "53584104");break;
			case 11:ejecutar_en_dispositivo(1, "58996650");break;
			case 12:ejecutar_en_dispositivo(1, "57555447");break;
			} 
		}else if (mostrar == opciones_busqueda_avanzada) {
			// All 22 entries search by their own text, the same way as the first eleven
			// categories.
			switch (opciones_busqueda_avanzada.getSelectedIndex()) {
			case 0:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 1:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 2:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 3:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 4:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 5:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 6:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 7:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 8:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 9:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 10:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 11:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 12:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 13:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 14:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 15:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 16:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 17:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 18:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 19:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 20:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			case 21:Buscar_categoria(opciones_busqueda_avanzada.getString(opciones_busqueda_avanzada.getSelectedIndex()));break;
			
			} 
		}
	}

	/**
	 * Registered on the detail form, but takes no action; the form's fields are read-only.
	 */
	public void itemStateChanged(Item item) {
	}
/**
 * Static access to the shared detail form for code outside this instance.
 */
public static Form getFormulario() {
	    return formulario;
	}
/**
 * Returns the resource, read as UTF-8 text, or null when it is missing or unreadable.
 */
private String leerTXT(String archivo) {/*leer archivo /textos/*.txt */
	// getResourceAsStream gives null for a missing resource; the reader constructor then throws,
	// the catch falls through and the method returns null. Text is read one character at a time.
	InputStream is= this.getClass().getResourceAsStream(archivo); 	
	try {
		InputStreamReader lector=new InputStreamReader(is,"UTF-8");
		StringBuffer sbuffer=new StringBuffer();int i=0;
	    while ((i=lector.read())!=-1) sbuffer.append((char)i);
	    return sbuffer.toString();
		} catch (Exception e) {
		} finally {try {is.close();} catch (Exception e) {}}
		return null;
	}
 	/**
 	 * Does nothing when the name is null, and returns silently when the contact list cannot be
 	 * opened or access is refused. Each value is added only when the list supports that field.
 	 * Commit and close errors are ignored.
 	 */
 	public void CrearContacto(String nombre, String tel1, String tel2, String email, String web, String descuento) {
        if (nombre != null) {
            PIM pim = PIM.getInstance();/*instancia del PIM*/
            ContactList list = null;
            try {
                list = (ContactList) pim.openPIMList(PIM.CONTACT_LIST, PIM.WRITE_ONLY);
                } catch (PIMException e) {
                    return;
                } catch (SecurityException se) {
                	return;
                }
                /*La Lista*/
                Contact contact = list.createContact();
                /*CrearContacto*/
                if (list.isSupportedField(Contact.ORG)) {
                     contact.addString(Contact.ORG,
                                Contact.ATTR_NONE, nombre);
                }
                 if (list.isSupportedField(Contact.TEL)) {
                     // Both numbers are added as separate TEL values with no attribute, even when
                     // one of them is an empty string.
                     contact.addString(Contact.TEL, Contact.ATTR_NONE,tel1 );
                     contact.addString(Contact.TEL, Contact.ATTR_NONE,tel2 );
                    
                }
                 if (list.isSupportedField(Contact.EMAIL)) {
                     contact.addString(Contact.EMAIL, Contact.ATTR_NONE,email);                   
                 }
                 if (list.isSupportedField(Contact.NOTE)) {
                     contact.addString(Contact.NOTE, Contact.ATTR_NONE,descuento);                   
                 }
                 if (list.isSupportedField(Contact.URL)) {
                     contact.addString(Contact.URL, Contact.ATTR_NONE,web);
                 }
                /*FIN CrearContacto*/
                try {contact.commit();} catch (PIMException e) {}
                try {list.close();} catch (PIMException e) {}
        }
	}		
	/**
	 * A new phone-number box is built on each call; enviar sends to its text and
	 * recargar_formulario returns to the form.
	 */
	private void crearSMS(String txtInicial, String contenido) {
		display = Display.getDisplay(this);
		txtSMS = new TextBox("NUMERO:", txtInicial, 100,TextField.PHONENUMBER);
		txtSMS.setTicker(new Ticker("ENVIAR DATOS COMO MENSAJE DE TEXTO"));
		txtSMS.addCommand(recargar_formulario);
		txtSMS.addCommand(enviar);
		txtSMS.setCommandListener(this);
		display.setCurrent(txtSMS);
	}
	/**
	 * aceptarbusqueda is recreated on each call, and commandAction compares against the current
	 * instance, which is the one on this box. NON_PREDICTIVE turns off word prediction while
	 * typing.
	 */
	private void pantallabusqueda() {
		display = Display.getDisplay(this);
		aceptarbusqueda = new Command( "Buscar",Command.SCREEN, 1);
		txtBusqueda = new TextBox("BUSCAR:", "", 100, TextField.NON_PREDICTIVE);
		txtBusqueda.setTicker(new Ticker("INGRESE LA PALABRA A BUSCAR"));
		txtBusqueda.addCommand(aceptarbusqueda);
		txtBusqueda.addCommand(menu);
		txtBusqueda.setCommandListener(this);
		display.setCurrent(txtBusqueda);
	}
	/**
	 * Runs two enumerations with the same filter and comparator: the first fills recordsId, the
	 * second appends names and icons to registros, so entry i and recordsId[i] refer to the same
	 * record. The store is closed before returning.
	 */
	private void Buscar_categoria(String valor) {
		registros = new List("RESULTADOS", List.IMPLICIT);
		registros.addCommand(menu);
		new PantPresentacion(display,registros,3,3000);
			try {
			rs = new RegistroRms(directorio_empresarial.ID_RMS);
		} catch (Exception e) {}
		abreZonaRegistros();
		         try {
			if (records.getNumRecords() > 0) {
				// filtra los registros que coinciden con la categoria
				Buscador search =
				new Buscador(valor);
				Comparador cp = new Comparador();
				RecordEnumeration buscando = records.enumerateRecords(
						search, cp, false);
				// Sized to the total record count, so it always has room for the matches. For
				// example, with 70 records and 3 matches, slots 0 to 2 are set and the rest stay
				// 0.
				recordsId = new int[records.getNumRecords()];
				int k = 0;
				while ((buscando.hasNextElement())){ //guarda los ids en el orden de la lista
					recordsId[k] = buscando.nextRecordId();k++;
           }
			   }
            } catch (Exception e) {
			e.printStackTrace();
		   }
			 try {
			if (records.getNumRecords() > 0) {
				Buscador search =
				new Buscador(valor);
				Comparador cp = new Comparador();
				RecordEnumeration buscando = records.enumerateRecords(
						search, cp, false);
				registros.setTicker(new Ticker("CATEGORIA "+valor));
				registros.addCommand(buscar);
				registros.addCommand(menu);
				// numero is the match count, so with zero matches the loop body never runs.
				int numero = buscando.numRecords();
				while ((buscando.hasNextElement()) && (numero > 0)) {
					byte data[] = buscando.nextRecord();
					Registro resultados = new Registro(data);
					registros.append(resultados.getNombre(),imagenes[resultados.getControl()]);
					registros.addCommand(abrirencontrado);
					registros.addCommand(menu);
					// Makes selecting an entry send abrirencontrado instead of SELECT_COMMAND.
					// Because this happens inside the loop, an empty result list gets no open
					// command.
					registros.setSelectCommand(abrirencontrado);
				}
				registros.setCommandListener(this);
				buscando.destroy();	
			}
         		} catch (Exception e) {}
		cierraZonaRegistros();
	}
	/**
	 * Same two-pass scheme as Buscar_categoria, but with the trimmed word. Entries and the count
	 * ticker are added only when the filter excludes at least one record; if it matches every
	 * stored record, the list stays empty.
	 */
	private void Buscar_palabra(String valor) {
		registros = new List("RESULTADOS", List.IMPLICIT);
		registros.addCommand(menu);
		new PantPresentacion(display,registros,3,3000);
			try {
			rs = new RegistroRms(directorio_empresarial.ID_RMS);
		} catch (Exception e) {}
		abreZonaRegistros();
		         try {
			if (records.getNumRecords() > 0) {
				// filtra los registros que contienen la palabra
				Buscador search =
				new Buscador(valor.trim());
				Comparador cp = new Comparador();
				RecordEnumeration buscando = records.enumerateRecords(
						search, cp, false);
				recordsId = new int[records.getNumRecords()];
				int k = 0;
				while ((buscando.hasNextElement())){ //guarda los ids en el orden de la lista
					recordsId[k] = buscando.nextRecordId();k++;
           }
			   }
            } catch (Exception e) {
			e.printStackTrace();
		   }
			 try {
			if (records.getNumRecords() > 0) {
				Buscador search =
				new Buscador(valor.trim());
				Comparador cp = new Comparador();
				RecordEnumeration buscando = records.enumerateRecords(
						search, cp, false);
				if (records.getNumRecords() != buscando.numRecords()){
					/*Ticker*/
					String num="S";
		// The suffix stays "S" except for exactly one match: 1 gives "1 REGISTRO ENCONTRADO", 4
		// gives "4 REGISTROS ENCONTRADOS".
		switch (buscando.numRecords()) {
	    case 1 : num=""; break;}
				registros.setTicker(new Ticker(buscando.numRecords()+" REGISTRO"+num+" ENCONTRADO"+num));
				while ((buscando.hasNextElement())) {
					byte data[] = buscando.nextRecord();
					Registro resultados = new Registro(data);
					registros.append(resultados.getNombre(),
							imagenes[resultados.getControl()]);
					registros.addCommand(abrirencontrado);
					registros.setSelectCommand(abrirencontrado);
				}
				registros.addCommand(buscar);
	            buscando.destroy();
			}
         		}
		} catch (Exception e) {}
		// Set outside the try, so the menu command on the results list still works when the query
		// failed.
		registros.setCommandListener(this);
		cierraZonaRegistros();
	}
	/**
	 * val selects a URL scheme prefix; for example, val 1 with a number gives "tel:" followed by
	 * that number. An unlisted val leaves the prefix empty. platformRequest hands the URL to the
	 * device, and every failure is swallowed.
	 */
	private void ejecutar_en_dispositivo(int val,String valor) {
		String app_string="";
		switch (val) {
		case 1:app_string = "tel:"; break;//llamada telefonica
		case 2:app_string = "vtel:";break;//video telefono
		case 3:app_string = "http://";break;//http:
		case 4:app_string = "mailto:";break;//para correo
		case 5:app_string = "file:///";break;//para visualizar
		case 6:app_string = "rtsp://";;break;//para audio o video
		case 7:app_string = "capture:";break;//para captura imagenes
}
		try {
			platformRequest(app_string + valor);

		} catch (ConnectionNotFoundException e) {

		} catch (IllegalArgumentException ia) {

		} catch (Exception e) {
		}
	}
	/**
	 * Creates llamar and pim2 and sets num_tel, so those commands exist only after this screen has
	 * been opened. The text must fit the box's 400-character maximum, or setString throws
	 * IllegalArgumentException. PantPresentacion receives the box as the screen to show.
	 */
	private void aviso_acercade() {
		display = Display.getDisplay(this);
		llamar = new Command(Idioma.getString(Idioma.STR_LLAMAR),Command.SCREEN, 1);/*Command*/
		pim2 = new Command(Idioma.getString(Idioma.STR_GUARDAR),"Guardar datos",Command.SCREEN, 2);
		num_tel = "30000001";/*Tel*/
		String texto="APPSDEMO"+"\n"+"Todos los derechos reservados"+"\n"+
		"DESARROLLO:"+"\n"+"Juan Perez Ejemplo"+"\n"+"TEL:"+
		"\n"+"+525530000001"+"\n"+"EMAIL:"+"\n"+"info@appsdemo.example"+"\n"+
		"ID NEXTEL:"+"\n"+"00*00*00000"+"\n"+"www.appsdemo.example";
		cajaTexto = new TextBox("ACERCA DE", "", 400, TextField.UNEDITABLE);
		cajaTexto.setTicker(new Ticker("APPSDEMO  Desarrollo de aplicaciones moviles a la medida - Capacitacion - Soporte  "));/*Cambia el ticker*/
		cajaTexto.setString(texto);
		cajaTexto.addCommand(menu);
		cajaTexto.addCommand(llamar);
		cajaTexto.addCommand(pim2);
		cajaTexto.setCommandListener(this);
		 new PantPresentacion(display, cajaTexto, 4, 	2000);
		 texto = null;
	}
}
