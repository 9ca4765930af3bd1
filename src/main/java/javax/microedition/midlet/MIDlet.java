/*
 * Lifecycle hooks that MIDletManager calls on start or resume, on pause and on destroy.
 */
package javax.microedition.midlet;

/**
 * J2ME应用的基类，由MIDletManager管理其生命周期
 */
public abstract class MIDlet {

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);
}
