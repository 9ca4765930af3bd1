/*
 * Base class the game extends to receive billing results. ResponseHandler calls post for each
 * result, so every callback runs on the Handler passed to the constructor.
 */
package cwa.qiyao.masterkongfuTencent;

import android.app.Activity;
import android.os.Handler;

/**
 * Receives the answers of the billing service, on the Handler given to the constructor.
 */
public abstract class PurchaseObserver {
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		// The activity is not kept; only the handler is used.
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);

	void post(Runnable runnable) {
		// Handler.post only queues the runnable, so each callback runs later on the handler's
		// thread, after the billing answer has been handled.
		mHandler.post(runnable);
	}
}
