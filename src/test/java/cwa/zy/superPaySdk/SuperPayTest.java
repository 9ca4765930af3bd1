/*
 * Checks that ActivitySuperPaySDK.superPay passes a pay object's fields on to LdysTools, and that
 * LdysTools's answer comes back through the object's callback to a recording game logic. start
 * sets the answer each pay gets: not paid, not part-paid, card type 0 and no saved data.
 */
package cwa.zy.superPaySdk;

import static game.GameTestRunner.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zy.ldys.android.LdysTools;

import cwa.qiyao.masterkongfuTencent.KongFuActivity;
import game.GameTestRunner;
import game.RecordingGameLogic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class SuperPayTest {

	private final RecordingGameLogic logic = new RecordingGameLogic();
	private KongFuActivity activity;

	@Before
	public void start() throws Exception {
		activity = launch().get();
		LdysTools.setAnswer(false, false, (byte) 0, null);
	}

	/**
	 * Every pay uses game id kongfu and billing id 8. With isDebugMode true the last argument
	 * reaches the sdk as debugMode; otherwise debugMode is "none", as the second test asserts.
	 */
	private void pay(int value, boolean isDebugMode) {
		ActivitySuperPaySDK.superPay(activity,
				new SuperToolPayObject(logic, "kongfu", "8", value, false, "礼包"), isDebugMode, "localhost:8080");
	}

	@Test
	public void unpaidAnswerReachesTheGame() {
		ActivitySuperPaySDK.setPhoneNetworkType(ActivitySuperPaySDK.CHINA_UNICOM_TYPE);
		assertEquals(ActivitySuperPaySDK.CHINA_UNICOM_TYPE, LdysTools.phoneNetworkType);
		pay(250, true);
		LdysTools sdk = LdysTools.getInstence();
		// A value of 250 from the game arrives at the sdk as 2.
		assertEquals(2, sdk.sentValue);
		assertEquals("8", sdk.sentBillingId);
		assertEquals("kongfu", sdk.gameId);
		assertEquals("10086001", sdk.palnum);
		assertEquals("localhost:8080", sdk.debugMode);
		// With no earlier part pay, the card type passed on is the no-SIM value and no saved data
		// goes with it.
		assertEquals(ActivitySuperPaySDK.CHIMA_NONE_SIM_CARD_TYPE, LdysTools.lastPayPartCardType);
		assertNull(sdk.allBillingData);
		// The unpaid answer still reaches the callback, but nothing is added to paid.
		assertEquals("8 paid=false part=false", logic.last);
		assertTrue(logic.paid.isEmpty());
	}

	@Test
	public void partPaidCardTypeAndDataComeBackUntilPaid() {
		byte[] saved = { 1, 2, 3 };
		// Answers the first pay as part-paid on a telecom card, with saved bytes 1, 2, 3.
		LdysTools.setAnswer(false, true, ActivitySuperPaySDK.CHINA_TELECOM_TYPE, saved);
		pay(500, false);
		assertEquals("8 paid=false part=true", logic.last);

		LdysTools.setAnswer(true, false, (byte) 0, null);
		// The next pay carries that card type and data back with it, and because it is answered as
		// paid, billing id 8 enters paid.
		pay(500, false);
		assertEquals("none", LdysTools.getInstence().debugMode);
		assertEquals(ActivitySuperPaySDK.CHINA_TELECOM_TYPE, LdysTools.lastPayPartCardType);
		assertArrayEquals(saved, LdysTools.getInstence().allBillingData);
		assertTrue(logic.paid.contains("8"));

		pay(500, false);
		// After a full pay, the card type passed on goes back to the no-SIM value.
		assertEquals(ActivitySuperPaySDK.CHIMA_NONE_SIM_CARD_TYPE, LdysTools.lastPayPartCardType);
		assertArrayEquals(saved, LdysTools.getInstence().allBillingData);
	}
}
