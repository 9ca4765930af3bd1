/*
 * Keeps one static PurchaseObserver, set by register, and turns each BillingService answer into
 * callbacks posted on that observer's Handler. With no observer registered, answers are dropped,
 * except that a successful purchase is still recorded in the database. Each method copies the
 * static field into a local first, so a later register cannot change which observer an
 * already-posted runnable calls.
 */
package cwa.qiyao.masterkongfuTencent;

import android.content.Context;

/**
 * Hands the billing service's answers to the registered PurchaseObserver, on its Handler.
 */
public class ResponseHandler {
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	static void checkBillingSupportedResponse(final boolean supported) {
		final PurchaseObserver observer = sPurchaseObserver;
		// A null observer means none has been registered yet, and the answer is then lost.
		if (observer != null) {
			observer.post(new Runnable() {
				public void run() {
					observer.onBillingSupported(supported);
				}
			});
		}
	}

	/**
	 * A purchase answered RESULT_OK is recorded in the PurchaseDatabase and reported as
	 * PURCHASED before the answer itself.
	 */
	static void responseCodeReceived(Context context, final BillingService.RequestPurchase request,
			final Consts.ResponseCode responseCode) {
		// Taken when the answer arrives, not when the callback runs, so the reported time does not
		// include the Handler delay.
		final long purchaseTime = System.currentTimeMillis();
		if (responseCode == Consts.ResponseCode.RESULT_OK) {
			// Recorded outside the observer check, so the purchase count grows even when no
			// observer is registered.
			PurchaseDatabase db = new PurchaseDatabase(context);
			db.updatePurchase(request.mProductId, 1);
			db.close();
		}
		final PurchaseObserver observer = sPurchaseObserver;
		if (observer != null) {
			observer.post(new Runnable() {
				public void run() {
					// Both callbacks go in one post, so the PURCHASED state change always reaches
					// the observer just before the raw response code.
					if (responseCode == Consts.ResponseCode.RESULT_OK) {
						observer.onPurchaseStateChange(Consts.PurchaseState.PURCHASED,
								request.mProductId, 1, purchaseTime, request.mDeveloperPayload);
					}
					observer.onRequestPurchaseResponse(request, responseCode);
				}
			});
		}
	}

	static void responseCodeReceived(final BillingService.RestoreTransactions request,
			final Consts.ResponseCode responseCode) {
		final PurchaseObserver observer = sPurchaseObserver;
		if (observer != null) {
			observer.post(new Runnable() {
				public void run() {
					observer.onRestoreTransactionsResponse(request, responseCode);
				}
			});
		}
	}
}
