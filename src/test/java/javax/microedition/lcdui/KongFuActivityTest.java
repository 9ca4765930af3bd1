/*
 * Checks KongFuActivity under Robolectric. It covers start-up applying device properties to
 * AndroidUtil, SpecialKey and the system properties; the wiring of KongFuMIDlet and MainCanvas;
 * music and the MIDlet following the lifecycle; back and home keys; killing processes on low
 * memory; the logo video; and a few small public calls. Each test starts the activity through
 * GameTestRunner.launch, optionally with an ad layout, then inspects static state the activity
 * shares with the game (Display, MainCanvas.logic, GameLogic.kf and the MIDletManager singleton).
 * midletActive reads MIDletManager's private active field by reflection, telling a paused MIDlet
 * from a running one.
 */
package javax.microedition.lcdui;

import static game.GameTestRunner.idle;
import static game.GameTestRunner.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.Util.AndroidUtil;
import com.android.Util.SpecialKey;
import com.cwa.GameLib.GameLogic;
import com.google.ads.AdRequest;
import com.zy.ldys.android.R;

import cwa.qiyao.masterkongfuTencent.KongFuActivity;
import game.GameTestRunner;
import game.KongFuMIDlet;
import game.MainCanvas;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Properties;

import javax.microedition.midlet.MIDletManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(GameTestRunner.class)
public class KongFuActivityTest {

	@Test
	public void startAppliesDevicePropertiesAndShowsTheGame() throws Exception {
		// Start-up is expected to load a 240x320 game screen, font sizes 12, 16 and 20, and key
		// codes such as NUM_5=12, FIRE=23 and POUND=18, and to copy screen.width into the system
		// properties as the string "240".
		KongFuActivity activity = launch().get();
		assertEquals(240, AndroidUtil.J2ME_SCREEN_X);
		assertEquals(320, AndroidUtil.J2ME_SCREEN_Y);
		assertArrayEquals(new int[] { 12, 16, 20 }, AndroidUtil.FONT_SIZE);
		assertEquals(Integer.valueOf(12), SpecialKey.KEY_NAME_AND_CODE.get("NUM_5"));
		assertEquals(Integer.valueOf(23), SpecialKey.KEY_NAME_AND_CODE.get("FIRE"));
		assertEquals(Integer.valueOf(18), SpecialKey.KEY_NAME_AND_CODE.get("POUND"));
		assertEquals("240", System.getProperty("screen.width"));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// DM_X and DM_Y take the real display size, while J2ME_SCREEN_X and J2ME_SCREEN_Y keep the
		// game's 240x320.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, AndroidUtil.DM_X);
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, AndroidUtil.DM_Y);

		// Start-up is expected to make KongFuMIDlet current and running, with a MainCanvas whose
		// view sits directly inside mainLayout.
		assertTrue(MIDletManager.getInstance().getCurrenMIDlet() instanceof KongFuMIDlet);
		assertTrue(midletActive());
		assertTrue(Display.getCanvas() instanceof MainCanvas);
		assertSame(activity.findViewById(R.id.mainLayout), Display.getCanvas().getView().getParent());
		// The static links the game uses to reach back: GameLogic.kf is the activity, and the
		// activity's bi is the same logic MainCanvas holds.
		assertSame(activity, GameLogic.kf);
		assertSame(MainCanvas.logic, ((CwaActivity) activity).bi);
	}

	@Test
	public void gameAdLayoutStaysOverTheGame() throws Exception {
		// An ad layout passed to launch is expected at index 1 of mainLayout, after the canvas at
		// index 0, so it is drawn on top of the game.
		RelativeLayout ad = new RelativeLayout(RuntimeEnvironment.getApplication());
		KongFuActivity activity = launch(ad).get();
		ViewGroup main = activity.findViewById(R.id.mainLayout);
		assertSame(Display.getCanvas().getView(), main.getChildAt(0));
		assertSame(ad, main.getChildAt(1));
	}

	@Test
	public void badNumberInDevicePropertiesIsLoggedAndTheRestSkipped() throws Exception {
		KongFuActivity activity = launch().get();
		// Only screen.width is bad. The checks below expect height and key.5 to stay at their
		// start-up values too, so one bad number stops the whole read.
		Properties properties = new Properties();
		properties.setProperty("screen.width", "abc");
		properties.setProperty("screen.height", "100");
		properties.setProperty("key.5", "99");
		// initDevice is private in CwaActivity, so it is called by reflection on an already
		// started activity; the values checked afterwards are those that start-up set.
		Method initDevice = CwaActivity.class.getDeclaredMethod("initDevice", Properties.class);
		initDevice.setAccessible(true);
		initDevice.invoke(activity, properties);

		assertEquals(240, AndroidUtil.J2ME_SCREEN_X);
		assertEquals(320, AndroidUtil.J2ME_SCREEN_Y);
		assertEquals(Integer.valueOf(12), SpecialKey.KEY_NAME_AND_CODE.get("NUM_5"));
		assertEquals("240", System.getProperty("screen.width"));
		// The failure must be logged under tag CwaActivity and not thrown, because an exception
		// from invoke would fail this test.
		assertTrue(ShadowLog.getLogsForTag("CwaActivity").stream()
				.anyMatch(log -> log.msg.startsWith("read device error")));
	}

	@Test
	public void musicAndMidletFollowTheLifecycle() throws Exception {
		ActivityController<KongFuActivity> controller = launch();
		// Read once, so every later check follows the same MediaPlayer through pause, stop and
		// restart.
		MediaPlayer music = MainCanvas.logic.media.music;
		assertTrue(music.isPlaying());
		assertTrue(GameLogic.issou);

		// Pausing is expected to stop the music and deactivate the MIDlet; resuming is checked
		// only for the MIDlet.
		controller.pause();
		assertFalse(music.isPlaying());
		assertFalse(midletActive());
		controller.resume();
		assertTrue(midletActive());

		// restart runs onRestart and onStart but not onResume, so the music must come back on that
		// path alone.
		controller.pause().stop();
		assertFalse(music.isPlaying());
		controller.restart();
		assertTrue(music.isPlaying());
	}

	@Test
	public void backAsksBeforeExiting() throws Exception {
		KongFuActivity activity = launch().get();
		// Back is expected to open a confirmation dialog and pause the MIDlet while it shows.
		back(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(midletActive());
		// The negative button cancels: the dialog closes and the MIDlet runs again.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(midletActive());

		back(activity);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Back pressed on the dialog itself must act like the negative button, closing it and
		// resuming the MIDlet.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		assertTrue(midletActive());

		back(activity);
		// The positive button exits: MIDletManager is left with no current MIDlet and the activity
		// finishes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(MIDletManager.getInstance().getCurrenMIDlet());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeBeforeTheLogoHasEndedCloses() throws Exception {
		KongFuActivity activity = launch().get();
		// Before the logo video has ended, HOME is expected to finish the activity;
		// logoVideoPlaysAndItsEndConnects checks the opposite case.
		activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lowMemoryKillsOtherBackgroundProcesses() throws Exception {
		KongFuActivity activity = launch().get();
		// This app and 4001 both have importance 400 (IMPORTANCE_BACKGROUND) and 4002 has 300
		// (IMPORTANCE_SERVICE). Only 4001 may be killed: background entries go, the service-level
		// one stays, and the app's own pid is spared even though it matches.
		shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(
				process(Process.myPid(), 400), process(4001, 400), process(4002, 300)));
		activity.onLowMemory();
		assertTrue(ShadowProcess.wasKilled(4001));
		assertFalse(ShadowProcess.wasKilled(4002));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void logoVideoPlaysAndItsEndConnects() throws Exception {
		KongFuActivity activity = launch().get();
		// mVideoView is expected inside mainLayout, playing a URI whose authority is the package
		// name and whose last segment is the numeric id of raw/logo.
		activity.showLogoVidioView();
		idle();
		MVideoView video = activity.mVideoView;
		assertSame(activity.findViewById(R.id.mainLayout), video.getParent());
		Uri uri = Uri.parse(shadowOf(video).getVideoURIString());
		assertEquals(activity.getPackageName(), uri.getAuthority());
		// getResourceName gives "package:type/name"; replaceFirst drops everything up to the
		// colon, so "pkg:raw/logo" becomes "raw/logo".
		assertEquals("raw/logo", activity.getResources().getResourceName(Integer.parseInt(uri.getLastPathSegment()))
				.replaceFirst(".*:", ""));
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

		// Back on the video view also opens the exit dialog and pauses the MIDlet, so the logo can
		// be left too.
		video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(midletActive());

		// Robolectric plays no video, so the completion listener is fired by hand to mark the
		// logo's end; that end is expected to set hpc.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertNotNull(activity.hpc);
		// Once the logo has completed, HOME no longer finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void smallPublicCalls() throws Exception {
		KongFuActivity activity = launch().get();
		// Both are static accessors, so they hand out whichever activity started last and its
		// application context.
		assertSame(activity, CwaActivity.getInstance());
		assertSame(activity.getApplicationContext(), CwaActivity.getContextInstance());
		ConnectivityManager connectivity = activity.getConnectivityManager();
		assertSame(activity.getSystemService(Context.CONNECTIVITY_SERVICE), connectivity);

		// An empty anonymous Canvas is enough to get a view. setCanvas then setContentView must
		// make that view the first child of the content frame.
		Canvas canvas = new Canvas() {
		};
		activity.setCanvas(canvas);
		assertSame(canvas.getView(), activity.getCanvas());
		activity.setContentView();
		assertSame(canvas.getView(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

		// A failed ad is retried, five times at most, only while the network is up.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network the check fails and a failed ad is not counted, leaving
		// adConnectCout at 0.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(CwaActivity.isCheckNetAvailable(activity));
		activity.onFailedToReceiveAd(null, AdRequest.ErrorCode.NETWORK_ERROR);
		assertEquals(0, ((CwaActivity) activity).adConnectCout);
		// The saved NetworkInfo from start-up is put back, so the check sees a network again.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		assertTrue(CwaActivity.isCheckNetAvailable(activity));
		// Six failures with the network up leave adConnectCout at 5, one short of the loop count,
		// which shows the cap.
		for (int i = 0; i < 6; i++)
			activity.onFailedToReceiveAd(null, AdRequest.ErrorCode.NO_FILL);
		assertEquals(5, ((CwaActivity) activity).adConnectCout);
	}

	/**
	 * Only ACTION_DOWN is sent, straight to onKeyDown, so the activity's own key handler runs
	 * without a dispatch.
	 */
	private static void back(KongFuActivity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Only pid and importance are set; the other fields keep their defaults.
	 */
	private static ActivityManager.RunningAppProcessInfo process(int pid, int importance) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		info.pid = pid;
		info.importance = importance;
		return info;
	}

	/**
	 * Reads the field of the current singleton, so it reflects whatever state start-up or the last
	 * key or dialog left.
	 */
	private static boolean midletActive() throws Exception {
		Field active = MIDletManager.class.getDeclaredField("active");
		active.setAccessible(true);
		return active.getBoolean(MIDletManager.getInstance());
	}
}
