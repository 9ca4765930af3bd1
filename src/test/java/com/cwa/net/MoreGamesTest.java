/*
 * Drives KongFuActivity under Robolectric to check the more-games page, the every-start ad, the
 * tips overlay and the pausing of tapJoy. Each test starts from a fresh launch with the logo clip
 * finished, and calls idle after actions that post work to the main looper. Click listeners run at
 * once, so clicks on the overlays need no idle.
 */
package com.cwa.net;

import static game.GameTestRunner.idle;
import static game.GameTestRunner.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cwa.GameLib.GameLogic;
import com.tapjoy.easyAppPublisher.TapJoyInterface;
import com.zy.ldys.android.R;

import cwa.qiyao.masterkongfuTencent.KongFuActivity;
import game.GameTestRunner;

import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

@RunWith(GameTestRunner.class)
public class MoreGamesTest {

	private ActivityController<KongFuActivity> controller;
	private KongFuActivity activity;

	@Before
	public void startAfterTheLogo() throws Exception {
		controller = launch();
		activity = controller.get();
		activity.showLogoVidioView();
		idle();
		// Fires the logo video's completion listener by hand, as if the clip had ended, so each
		// test begins past the logo.
		shadowOf(activity.mVideoView).getOnCompletionListener().onCompletion(null);
	}

	@Test
	public void moreGamesPageShowsInTheStylesPlace() {
		activity.showMoreGameView(1);
		idle();
		WebView web = activity.findViewById(R.id.webView);
		// The WebView's parent is the inflated web layout, so its grandparent is the container
		// that style 1 chooses.
		assertSame(activity.findViewById(R.id.moreGameLayout1), ((View) web.getParent()).getParent());
		assertEquals(activity.getString(R.string.url), shadowOf(web).getLastLoadedUrl());
		View loading = activity.findViewById(R.id.webnetLayout);
		assertEquals(View.VISIBLE, loading.getVisibility());

		// Runs the client's page callbacks, including onPageFinished, which hides the loading
		// view.
		shadowOf(web).performSuccessfulPageLoadClientCallbacks();
		activity.showMoreGameView(0);
		idle();
		assertSame(activity.findViewById(R.id.moreGameLayout), ((View) web.getParent()).getParent());
		// After a move to style 0, style 1's container must be empty, because the page is detached
		// before it is added again.
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.moreGameLayout1)).getChildCount());
		assertEquals(View.GONE, loading.getVisibility());
	}

	@Test
	public void everyAdAnswersReturnToTheGame() {
		activity.showEveryAd();
		idle();
		activity.findViewById(R.id.no).performClick();
		idle();
		// A no answer removes the ad and shows the canvas's View in the main layout with the logo
		// video gone, and it opens no page.
		assertNull(activity.findViewById(R.id.everyLayout));
		assertSame(activity.findViewById(R.id.mainLayout), Display.getCanvas().getView().getParent());
		assertNull(activity.mVideoView.getParent());
		assertNull(activity.findViewById(R.id.webView));

		activity.showEveryAd();
		idle();
		// A yes answer also removes the ad, but it opens the more-games page.
		activity.findViewById(R.id.yes).performClick();
		idle();
		assertNull(activity.findViewById(R.id.everyLayout));
		assertNotNull(activity.findViewById(R.id.webView));
	}

	@Test
	public void tipsKeepWaitingOrCloseThePage() {
		activity.showMoreGameView(0);
		activity.showTips();
		idle();
		// Tapping the tips removes only the overlay, so the page stays attached.
		activity.findViewById(R.id.tipsLayout).performClick();
		assertNull(activity.findViewById(R.id.tipsLayout));
		assertNotNull(activity.findViewById(R.id.webView));

		activity.showTips();
		idle();
		// Back removes the overlay and detaches the page, so no WebView can be found.
		activity.findViewById(R.id.back).performClick();
		assertNull(activity.findViewById(R.id.tipsLayout));
		assertNull(activity.findViewById(R.id.webView));
	}

	@Test
	public void tapjoyPausesAndResumesOnlyAfterAClick() {
		activity.tapJoyIsOpen();
		// An empty anonymous class is enough, since the test only checks that the same object is
		// stored.
		TapJoyInterface game = new TapJoyInterface() {
		};
		activity.setTapJoyInterface(game);
		assertSame(game, activity.tapJoy.tapJoyInterface);

		controller.pause();
		assertTrue(activity.tapJoy.paused);
		controller.resume();
		// Without a click, resume leaves tapJoy paused.
		assertTrue(activity.tapJoy.paused);

		controller.pause();
		GameLogic.isClickTapJoy = true;
		// With isClickTapJoy set, resume unpauses tapJoy and clears the flag, so a later resume
		// needs another click.
		controller.resume();
		assertFalse(activity.tapJoy.paused);
		assertFalse(GameLogic.isClickTapJoy);
	}
}
