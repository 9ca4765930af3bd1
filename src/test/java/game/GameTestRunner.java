/*
 * JUnit runner for the game's Robolectric tests. It widens the sandbox's class loading to
 * javax.microedition. Its launch and idle helpers give each test a freshly created activity with
 * no leftover static state from the previous test, and a way to run work posted to the main
 * looper.
 */
package game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import com.cwa.GameLib.GameLogic;

import cwa.qiyao.masterkongfuTencent.KongFuActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.microedition.lcdui.CwaActivity;
import javax.microedition.midlet.MIDletManager;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric never loads javax.* classes into its sandbox, but the J2ME bridge (CwaActivity,
 * MIDletManager) lives in javax.microedition: this runner loads that package there too.
 */
public class GameTestRunner extends RobolectricTestRunner {

	public GameTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Copies every setting of the default configuration into a new one, so that only
		// shouldAcquire differs.
		InstrumentationConfiguration.Builder b =
				new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
				new ArrayList<String>(b.instrumentedPackages), b.instrumentedClasses, b.classesToNotAcquire,
				b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
				b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				// Acquired classes are loaded by the sandbox's own class loader, so they link
				// against its shadowed Android classes.
				return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
			}
		};
	}

	/**
	 * Starts KongFuActivity as a new process would: the statics of the last test's activity and
	 * MIDlet are cleared first.
	 */
	public static ActivityController<KongFuActivity> launch() throws Exception {
		return launch(null);
	}

	/** Launches with the game's ad layout, when one is given, added at start. */
	public static ActivityController<KongFuActivity> launch(RelativeLayout adLayout) throws Exception {
		// Statics outlive a test in the sandbox, so the activity reference, the private context
		// field and the current MIDlet are reset before building. The context field is set by
		// reflection because it is private.
		CwaActivity.cwaActivity = null;
		Field context = CwaActivity.class.getDeclaredField("context");
		context.setAccessible(true);
		context.set(null, null);
		MIDletManager.getInstance().notifyDestroyed();
		// GameLogic's flags are reset too, since the tapJoy test sets isClickTapJoy.
		GameLogic.isClickTapJoy = false;
		GameLogic.issou = false;
		// The host decodes no media here: every clip is taken as one second long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<KongFuActivity> controller = Robolectric.buildActivity(KongFuActivity.class);
		// Both calls come before setup, which drives onCreate, so the activity is created with or
		// without the ad layout from the start.
		CwaActivity.setAd(adLayout != null);
		controller.get().setLayout(adLayout);
		controller.setup();
		// Runs work posted during creation, so the test starts from a settled activity.
		idle();
		return controller;
	}

	public static void idle() {
		// The paused main looper runs posted tasks only when asked; this runs every task that is
		// due now.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
