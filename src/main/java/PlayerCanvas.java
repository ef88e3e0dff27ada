/*
 * Shows one entry's image and plays its bundled audio clip on a background thread, with commands
 * to play, pause, show the description, show the map and go back. setParam sets the image and clip
 * paths. playSound either resumes an existing Player or starts a thread whose run method creates,
 * realizes and starts one, then loops until stopSound sets interrupted. stopSound and run hand off
 * through dThreadLock: the caller waits until run clears dThread and notifies. The paused flag,
 * guarded by pauseLock, passes pause and resume between the UI and the playback loop.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class PlayerCanvas extends Canvas implements Runnable, CommandListener
{
	/**
	 * Created and closed by the playback thread in run; a non-null value means a clip is loaded,
	 * playing or paused.
	 */
	private Player player;
	private Thread dThread;
	/**
	 * Guards dThread and carries the playback thread's exit notification to stopSound.
	 */
	private Object dThreadLock = new Object();
	private Object pauseLock = new Object();
	/**
	 * Both flags are set by the UI side and read by run's loop.
	 */
	private boolean interrupted;
	private boolean paused;
	private Image logo = null;

	private Display parentDisplay;
	private Command backCommand = new Command("Regresar",Command.BACK,1);
	private Command playCommand = new Command("Reproducir",Command.ITEM,1);
	private Command pauseCommand = new Command("Pausa",Command.ITEM,2);
	private Command descripcionCommand = new Command("Descripcion",Command.ITEM,3);
	private Command mapCommand = new Command("Mapa","Mapa de localizacion",Command.ITEM,4);

	private String titulo,imagen,mapa,sonido,descripcion;

	public PlayerCanvas(Display _display)
	{
		parentDisplay = _display;
		initialize();
	}

	private void initialize()
	{
		addCommand(backCommand);
		addCommand(descripcionCommand);
		addCommand(mapCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c,Displayable d)
	{
		// Only commands issued from this canvas are handled.
		if (d == this)
		{
			if (c == backCommand)
			{
				// stopSound blocks until the playback thread has closed the player. Only then are
				// the entry fields cleared, so the next setParam starts fresh.
				stopSound();
                                removeCommand(playCommand);
				parentDisplay.setCurrent(directorio_empresarial.getFormulario());
                                logo = null;
                                imagen = null;
                                sonido = null;
                                titulo = null;
                                descripcion = null;
			}

			else if (c == playCommand)
			{
				// Play and pause are swapped so that only one of the two is offered at a time.
				playSound();
                                removeCommand(playCommand);
                                addCommand(pauseCommand);
			}

                        else if (c == pauseCommand)
			{
				pauseSound();
                                removeCommand(pauseCommand);
                                addCommand(playCommand);
			}

			else if (c == descripcionCommand) msg_descripcion();
                        else if (c == mapCommand)
                        {
                            // Placeholder alert that stays until the user dismisses it.
                            Alert mapa = new Alert("Mapa","Modulo en desarrollo, espere muevas versiones",null,null);
                            mapa.setTimeout(Alert.FOREVER);
                            parentDisplay.setCurrent(mapa);
                        }
		}
	}

	public void setParam(String _img,String _snd,String _title,String _desc)
	{
		// Example: _img "hotel" gives "/hotel.png" and _snd "tono" gives "/tono.mid", so
		// guessContentType always sees a .mid suffix here.
		imagen = ("/" + _img + ".png");
		sonido = ("/" + _snd + ".mid");
		titulo = _title;
		descripcion = _desc;
                // Each record's clip starts playing, so Pausa is offered and Reproducir is not.
                removeCommand(playCommand);
                addCommand(pauseCommand);
                try
                {
                     // A missing image makes createImage throw, which leaves logo null, so paint
                     // shows only the white background.
                     logo = Image.createImage(imagen);
                }
                catch (Exception e)
                {
                    logo = null;
                }
                if (logo == null) System.out.println("");
	}

	public void playSound()
	{
           if (sonido != null)
            {
                // An existing player here is a paused one that was kept open, so it is resumed
                // rather than rebuilt.
                if (player != null)
                {
                        // Reanuda un reproductor en pausa
                        synchronized (pauseLock)
                        {
                                paused = false;
                                pauseLock.notify();
                        }

                        try {
                                player.start();
                             } catch (MediaException e) {
                                                            e.printStackTrace();
                                                        }
                }
                else
                {
                        synchronized (dThreadLock)
                        {
                                // Any earlier playback thread is stopped first so that two threads
                                // never share player. The flags are reset because stopSound leaves
                                // interrupted true.
                                stopSound();
                                interrupted = false;
                                paused = false;
                                dThread = new Thread(this);
                                dThread.start();
                        }
                }
	}
   }

	public void stopSound()
	{
		synchronized (dThreadLock)
		{
			try
			{
				// Setting the flag and then notifying pauseLock wakes a loop that is waiting while
				// paused, so it sees interrupted and exits.
				interrupted = true;
				synchronized (pauseLock)
				{
					pauseLock.notify();
				}
				// Espera a que el hilo de reproduccion termine
				if (dThread != null)
				{
					// wait releases dThreadLock, letting run enter its own synchronized block,
					// clear dThread and notify. With no thread, this returns immediately.
					dThreadLock.wait();
				}
			}
			catch (InterruptedException e)
                                {

                                }
		}
	}

	void pauseSound()
	{
		try
		{
                    if (player != null)
                    {
                            // stop keeps the player open at its current position, so a later start
                            // resumes from there; paused makes run's loop wait.
                            player.stop();
                            paused = true;
                    }
		}
		catch(MediaException me)
		{
                    me.printStackTrace();
		}
	}

	public boolean isPlaying()
	{
		// STARTED is the highest Player state value, so this is true only while the clip is
		// actually started.
		return (player != null && player.getState() >= Player.STARTED);
	}

	/**
	 * Picks the MIME type from the suffix. Any other suffix throws, which createPlayer catches,
	 * leaving player null.
	 */
	private static String guessContentType(String name) throws Exception {

		String type = null;

		if (name.endsWith("wav")) {

			type = "audio/x-wav";

		} else if (name.endsWith("mp3")) {

			type = "audio/mp3";

		} else if (name.endsWith("3gp")) {

			type = "audio/3gpp";

		} else if (name.endsWith("mid")) {

			type = "audio/midi";

		} else {

			throw new Exception("No encontrado" + name);
		}

		return (type);
	}

	void createPlayer()
	{
		try
		{
			// The clip is read from the application's resources and set to play once.
			player = Manager.createPlayer(this.getClass().getResourceAsStream(sonido), guessContentType(sonido));
			player.setLoopCount(1);
		}

		catch (Exception e)
		{
			// On failure player is left null, which run treats as nothing to play.
			if (player != null)
			{
				player.close();
				player = null;
			}
		}
	}


	private void msg_descripcion()
	{
            // The alert has no timeout and uses the title and description set by setParam, so it
            // stays until dismissed.
            Alert mensaje = new Alert(titulo,descripcion,null,null);
            mensaje.setTimeout(Alert.FOREVER);
            parentDisplay.setCurrent(mensaje);
	}

	public void paint(Graphics g)
	{
		int w = getWidth();
		int h = getHeight();

		g.setColor(0xffffff);
		g.fillRect(0,0,w,h);

		if (logo != null)
		{
			// The logo is centered the same way as in the presentation canvas, e.g. 240 wide minus
			// 100 gives x = 70.
			int x = (getWidth() - logo.getWidth()) / 2;
			int y = (getHeight() - logo.getHeight()) / 2;
			g.drawImage(logo,x,y,0);
		}
	}

	public void run()
	{
		createPlayer();
		// Even without a player, dThread must be cleared and the lock notified so that a stopSound
		// waiting on it returns.
		if (player == null)
		{
			synchronized (dThreadLock)
			{
				dThread = null;
				dThreadLock.notify();
			}
			return;
		}
		try{
			player.realize();
			player.start();
		}catch(Exception e){e.printStackTrace();}

		// While not paused, this loop keeps running without blocking; it waits on pauseLock only
		// while paused and not yet interrupted.
		while (!interrupted)
		{
			synchronized (pauseLock)
			{
				if (paused && !interrupted)
				{
					try
					{
						pauseLock.wait();
					}
					catch (InterruptedException e)
                                                      {

                                                      }
				}
			}
		}
		// The player is released before dThread is cleared, so when stopSound returns the old
		// player is already closed.
		player.close();
		player = null;
		synchronized (dThreadLock)
		{
			dThread = null;
			dThreadLock.notify();
		}
        }

        protected void keyPressed(int i)
        {
            switch (i)
            {
                // Star and pound step the volume by 10, on keypads without arrows.
                case KEY_STAR:changeVolume(-10);
                    break;
                case KEY_POUND:changeVolume(10);
                    break;
                // The arrows are game actions, not key codes.
                default:switch (getGameAction(i))
                {
                case LEFT:changeVolume(-10);
                    break;
                case RIGHT:changeVolume(10);
                    break;
                }
            }
        }

        private void changeVolume(int i)
        {
            if (player != null)
            {
                VolumeControl vc = (VolumeControl)player.getControl("VolumeControl");

                if (vc != null)
                {
                    // VolumeControl clamps the level to 0..100, so at level 95 a step of +10 gives
                    // 100.
                    vc.setLevel(vc.getLevel() + i);
                }
            }
        }
}
