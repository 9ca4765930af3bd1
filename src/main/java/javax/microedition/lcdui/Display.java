/*
 * One Display is shared by every MIDlet, and the midlet argument is ignored. The current Canvas is
 * static, so getCanvas can reach it without a MIDlet.
 */
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

/**
 * J2ME的Display：记录当前显示的Canvas
 */
public class Display {

	private static final Display display = new Display();
	private static Canvas current;

	public static Display getDisplay(MIDlet midlet) {
		return display;
	}

	public void setCurrent(Canvas canvas) {
		current = canvas;
	}

	public static Canvas getCanvas() {
		return current;
	}
}
