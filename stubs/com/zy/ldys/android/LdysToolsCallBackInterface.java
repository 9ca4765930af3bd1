/*
 * Stand-in for the SMS billing SDK's callback interface (the SDK is not available here).
 */
package com.zy.ldys.android;

public interface LdysToolsCallBackInterface {
	void callBack(boolean flag, String billingID, boolean isPayPart, byte payPartPayCardType, byte[] savedDate);
}
