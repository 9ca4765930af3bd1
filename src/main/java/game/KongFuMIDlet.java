/*
 * Builds its MainCanvas on the first startApp and makes it current on every start, so a resume
 * reuses the same canvas.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * 游戏的MIDlet，由device.properties的midlet.class指定
 */
public class KongFuMIDlet extends MIDlet {

	private MainCanvas canvas;

	protected void startApp() {
		if (canvas == null)
			canvas = new MainCanvas();
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
