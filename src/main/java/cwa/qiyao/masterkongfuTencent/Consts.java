/*
 * Constants for market in-app billing: the response codes and purchase states, the action and
 * package used to bind, and the keys of the request and response Bundles.
 */
package cwa.qiyao.masterkongfuTencent;

/**
 * 应用内计费使用的常量
 */
public class Consts {

	/** The response codes that the market sends, in the order of their int values. */
	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR;

		/** An int outside the known codes gives RESULT_ERROR. */
		public static ResponseCode valueOf(int index) {
			// Maps by ordinal, so the declaration order above must match the market's numbering.
			// For example, 3 gives RESULT_BILLING_UNAVAILABLE, while -1 or 7 give RESULT_ERROR.
			ResponseCode[] values = values();
			if (index < 0 || index >= values.length) {
				return RESULT_ERROR;
			}
			return values[index];
		}
	}

	public enum PurchaseState { PURCHASED, CANCELED, REFUNDED }

	/**
	 * BillingService binds with this action, restricted to MARKET_PACKAGE.
	 */
	public static final String MARKET_BILLING_SERVICE_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	public static final String MARKET_PACKAGE = "com.android.vending";

	// Keys of the request and response Bundles
	public static final String BILLING_REQUEST_METHOD = "BILLING_REQUEST";
	public static final String BILLING_REQUEST_API_VERSION = "API_VERSION";
	public static final String BILLING_REQUEST_PACKAGE_NAME = "PACKAGE_NAME";
	public static final String BILLING_REQUEST_ITEM_ID = "ITEM_ID";
	public static final String BILLING_REQUEST_DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
	public static final String BILLING_RESPONSE_RESPONSE_CODE = "RESPONSE_CODE";
}
