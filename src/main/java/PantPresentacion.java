/*
 * Full-screen transition canvas that shows one of four visuals, chosen by id, for tiempo
 * milliseconds and then switches the display to the screen passed in. The constructor makes the
 * canvas current. When it becomes visible, showNotify schedules a CuentaAtras task on the Timer,
 * and that task calls concluir, which cancels the timer and shows the next screen. Ids 1, 2 and 4
 * draw a bundled image centered on a plain background, and id 3 instead puts up a progress alert.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PantPresentacion extends Canvas
{
	private int id;
	private Display display;
	private Displayable pant2;
	private Alert aviso;
	private int tiempo = 2000;
	private Timer t = new Timer();

	public PantPresentacion(Display display,Displayable sgtePant2,int id,int tiempo)
	{
		this.id = id;
		this.display = display;
		pant2 = sgtePant2;
		display.setCurrent(this);
                this.tiempo = tiempo;
	}

	private void concluir()
	{
            // Cancelling ends the timer's thread, so each instance counts down once.
            t.cancel();
            display.setCurrent(pant2);
	}

	protected void paint(Graphics g)
	{
		if (id == 1)
		{
			Image splash = null;
			try
			{
				splash = Image.createImage("/splash.png");
				// Centering example: a 240x320 screen and a 100x50 image give x = 70 and y = 135.
				// If the image cannot be loaded, the exception is swallowed and nothing is drawn.
				int x = (getWidth() - splash.getWidth()) / 2;
				int y = (getHeight() - splash.getHeight()) / 2;
				g.setColor(0xffffff);
				g.fillRect(0,0,getWidth(),getHeight());
				g.drawImage(splash,x,y,0);
				splash = null;
			}
			catch (Exception e)
			{
			}
		}

		else if (id == 2)
		{
                    Image splash = null;
                    try
                    {
                            splash = Image.createImage("/icon_list.png");
                            int x = (getWidth() - splash.getWidth()) / 2;
                            int y = (getHeight() - splash.getHeight()) / 2;
                            g.setColor(0xffffff);
                            g.fillRect(0,0,getWidth(),getHeight());
                            g.drawImage(splash,x,y,0);
                            splash = null;
                            display.flashBacklight(500);
                    }
                    catch (Exception e)
                    {
                    }
                }

		else if (id == 3)
		{
		    // Id 3 draws nothing itself. It makes a new alert current, with a continuously running
		    // indefinite gauge and a timeout of tiempo, while the timer still moves on to the next
		    // screen after tiempo.
		    Alert aviso = new Alert(null);
		    aviso.setType(AlertType.INFO);
		    aviso.setIndicator(createIndicator());
		    aviso.setString("Abriendo registros");
		    aviso.setTimeout(tiempo);
		    display.setCurrent(aviso);
		}

		else if (id == 4)
		{
                    Image splash = null;
                    try
                    {
                            splash = Image.createImage("/logo.png");
                            int x = (getWidth() - splash.getWidth()) / 2;
                            int y = (getHeight() - splash.getHeight()) / 2;
                            g.setColor(0x000000);
                            g.fillRect(0,0,getWidth(),getHeight());
                            g.drawImage(splash,x,y,0);
                            splash = null;
                            display.flashBacklight(500);
                    }
                    catch (Exception e)
                    {
                    }
                }

	}

	private Gauge createIndicator()
	{
		return new Gauge(null,false,Gauge.INDEFINITE,Gauge.CONTINUOUS_RUNNING);
	}

	protected void showNotify()
	{
		// The countdown starts only when the canvas is actually shown, not at construction.
		t.schedule(new CuentaAtras(this),tiempo);
	}

	private static class CuentaAtras extends TimerTask
	{
		private final PantPresentacion presentacion;

		private CuentaAtras(PantPresentacion p)
		{
			presentacion = p;
		}

		public void run()
		{
			presentacion.concluir();
		}
	}
}
