/*
 * Holds the single current MIDlet and an active flag, and turns activity lifecycle events into
 * MIDlet calls. startApp and pauseApp alternate and are never called twice in a row for the same
 * MIDlet. A newly set MIDlet is inactive, so the first notifyResumed starts it, and
 * notifyDestroyed clears it so that later notifications do nothing.
 */
package javax.microedition.midlet;

import android.util.Log;

import javax.microedition.lcdui.CwaActivity;

/**
 * 管理当前MIDlet的生命周期：启动、暂停、恢复、销毁
 */
public class MIDletManager {

	private static final String LOG_TAG = "MIDletManager";
	// device.properties中指定游戏MIDlet类名的键
	private static final String MIDLET_CLASS_KEY = "midlet.class";
	private static final MIDletManager instance = new MIDletManager();

	private MIDlet curMIDlet;
	// A new MIDlet is paused until startApp has run.
	private boolean active;

	public static MIDletManager getInstance() {
		return instance;
	}

	public MIDlet getCurrenMIDlet() {
		return curMIDlet;
	}

	public void setMIDlet(MIDlet midlet) {
		curMIDlet = midlet;
		active = false;
	}

	/**
	 * Creates the MIDlet named by midlet.class, makes it current and starts it.
	 */
	public void requestMIDletLauncher() {
		// Gives null when midlet.class was not set. Class.forName then throws, the error is only
		// logged, and no MIDlet runs.
		String name = System.getProperty(MIDLET_CLASS_KEY);
		try {
			setMIDlet((MIDlet) Class.forName(name).getDeclaredConstructor().newInstance());
		} catch (Exception e) {
			Log.e(LOG_TAG, "cannot launch MIDlet " + name + ": " + e);
			return;
		}
		// Runs startApp exactly once, because setMIDlet has just cleared active.
		notifyResumed();
	}

	public void notifyPaused() {
		if (curMIDlet != null && active) {
			active = false;
			curMIDlet.pauseApp();
		}
	}

	public void notifyResumed() {
		if (curMIDlet != null && !active) {
			active = true;
			curMIDlet.startApp();
		}
	}

	public void notifyDestroyed() {
		if (curMIDlet != null) {
			// Destroyed unconditionally; clearing active as well lets a later setMIDlet start from
			// a clean state.
			curMIDlet.destroyApp(true);
			curMIDlet = null;
			active = false;
		}
	}

	public void notifyExit() {
		// Only finishes the activity and leaves the MIDlet in place.
		CwaActivity.getInstance().finish();
	}
}
