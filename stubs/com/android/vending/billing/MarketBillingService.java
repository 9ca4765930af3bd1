/*
 * Stand-in for the market's billing service (the market app is not here): a binder that answers
 * every request with RESPONSE_CODE 3, RESULT_BILLING_UNAVAILABLE (unpaid), until a test's own call
 * to setResponseCode sets another code. A test hands it to Robolectric for the market's bind intent.
 */
package com.android.vending.billing;

import android.os.Bundle;

public class MarketBillingService extends IMarketBillingService.Stub {
	private int responseCode = 3;

	public void setResponseCode(int code) {
		responseCode = code;
	}

	/**
	 * Ignores the request type; the real service may add REQUEST_ID or PURCHASE_INTENT.
	 */
	public Bundle sendBillingRequest(Bundle request) {
		Bundle response = new Bundle();
		response.putInt("RESPONSE_CODE", responseCode);
		return response;
	}
}
