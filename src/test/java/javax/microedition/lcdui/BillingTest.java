/*
 * Drives the game's in-app billing through KongFuActivity under Robolectric, with the market's
 * bind intent answered by an in-process MarketBillingService. Each test picks the market's
 * behaviour (unpaid by default, paid through setResponseCode, or not bindable at all), connects
 * with initDungeons, then buys a cash item with onCashItemSelected followed by ClickToBuyCashItem.
 * RecordingGameLogic is installed as the billing interface, so the answers reaching the game can
 * be read from its last, paid and billingNoSupported fields. Dialogs, toasts and those fields are
 * only checked after idle().
 */
package javax.microedition.lcdui;

import static game.GameTestRunner.idle;
import static game.GameTestRunner.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.android.vending.billing.MarketBillingService;
import com.zy.ldys.android.R;

import cwa.qiyao.masterkongfuTencent.Consts;
import cwa.qiyao.masterkongfuTencent.KongFuActivity;
import cwa.qiyao.masterkongfuTencent.PurchaseDatabase;
import game.GameTestRunner;
import game.RecordingGameLogic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(GameTestRunner.class)
public class BillingTest {

	/**
	 * New for each test, so a response code set in one test never carries into another; until
	 * setResponseCode is called it answers unpaid.
	 */
	private final MarketBillingService market = new MarketBillingService();
	private final RecordingGameLogic logic = new RecordingGameLogic();
	private KongFuActivity activity;

	@Before
	public void startWithTheMarket() throws Exception {
		activity = launch().get();
		// Payment answers from the activity go to logic, which is what every test checks them
		// through.
		activity.setBillingInterface(logic);
		// Robolectric hands market back for this exact action and package, so the activity's bind
		// reaches the in-process service instead of failing.
		Intent bind = new Intent(Consts.MARKET_BILLING_SERVICE_ACTION).setPackage(Consts.MARKET_PACKAGE);
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(Consts.MARKET_PACKAGE, "MarketBillingService"), market);
	}

	@Test
	public void unpaidMarketSupportsNoBillingAndSellsNothing() {
		// With the default unpaid answer, connecting is expected to end in the
		// billing-not-supported dialog and set the flag on logic.
		activity.initDungeons();
		idle();
		assertEquals(activity.getString(R.string.billing_not_supported_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(logic.billingNoSupported);

		// Item 2 is expected to map to billing id 9, answered RESULT_BILLING_UNAVAILABLE, with
		// nothing recorded as paid.
		activity.onCashItemSelected(2);
		activity.ClickToBuyCashItem();
		idle();
		assertEquals("RESULT_BILLING_UNAVAILABLE 9", logic.last);
		assertTrue(logic.paid.isEmpty());
	}

	@Test
	public void paidMarketRestoresOnceAndRecordsThePurchase() {
		// The code is handed over as the enum's ordinal, so this relies on ResponseCode's order
		// matching the market's numeric codes.
		market.setResponseCode(Consts.ResponseCode.RESULT_OK.ordinal());
		activity.initDungeons();
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// db_initialized in the activity's private preferences marks a restore as done; it is what
		// stops the second initDungeons from restoring again.
		assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("db_initialized", false));
		assertEquals(activity.getString(R.string.restoring_transactions), ShadowToast.getTextOfLatestToast());
		// Connecting a second time must not restore again, so exactly one toast has been shown in
		// the whole test.
		activity.initDungeons();
		idle();
		assertEquals(1, ShadowToast.shownToastCount());

		// Item 0 is expected to buy billing id 7, marking it paid and storing one quanba1 in the
		// purchase database.
		activity.onCashItemSelected(0);
		activity.ClickToBuyCashItem();
		idle();
		assertEquals("RESULT_OK 7", logic.last);
		assertTrue(logic.paid.contains("7"));
		// A second PurchaseDatabase on the same activity reads back the rows the billing code
		// wrote.
		PurchaseDatabase db = new PurchaseDatabase(activity);
		Cursor items = db.queryAllPurchasedItems();
		assertTrue(items.moveToNext());
		assertEquals("quanba1", items.getString(items.getColumnIndexOrThrow("_id")));
		assertEquals(1, items.getInt(items.getColumnIndexOrThrow("quantity")));
		items.close();
		db.close();
		// Closing the cursor and database and calling destroyDungeons ends the billing side before
		// the test finishes.
		activity.destroyDungeons();
	}

	@Test
	public void withoutTheMarketCannotConnectAndLearnMoreOpensHelp() {
		// Binding the market action now fails, so initDungeons is expected to show the
		// cannot-connect dialog.
		shadowOf(activity.getApplication()).declareActionUnbindable(Consts.MARKET_BILLING_SERVICE_ACTION);
		activity.initDungeons();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.cannot_connect_title), shadowOf(dialog).getTitle());
		// The negative button is expected to open a help page through an ACTION_VIEW intent whose
		// URL ends in hl=en&dl=us.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		Intent help = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertTrue(help.getDataString(), help.getDataString().endsWith("hl=en&dl=us"));

		// Buying after a failed connection is expected to report billing as unsupported rather
		// than try a payment.
		activity.onCashItemSelected(4);
		activity.ClickToBuyCashItem();
		idle();
		assertEquals(activity.getString(R.string.billing_not_supported_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(logic.billingNoSupported);
	}
}
