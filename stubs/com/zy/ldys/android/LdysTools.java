/*
 * Stand-in for the SMS billing SDK (the SDK and the operators' SMS billing are not available
 * here): it keeps what it is given and answers each sendYB through the registered callback,
 * unpaid until a test's own call to setAnswer sets another answer. It sends no SMS.
 */
package com.zy.ldys.android;

import android.content.Context;

public class LdysTools {

	private static LdysTools instance;
	private static LdysToolsCallBackInterface callBack;
	public static byte phoneNetworkType;
	public static byte lastPayPartCardType;

	private static boolean answerPaid;
	private static boolean answerPayPart;
	private static byte answerCardType;
	private static byte[] answerData;

	public final String gameId;
	public final String palnum;
	public String debugMode;
	public byte[] allBillingData;
	public int sentValue;
	public String sentBillingId;

	private LdysTools(String gameId, String palnum) {
		this.gameId = gameId;
		this.palnum = palnum;
	}

	/** Sets how the next payments are answered: paid, or part-paid with a card type and data to save. */
	public static void setAnswer(boolean paid, boolean payPart, byte cardType, byte[] data) {
		answerPaid = paid;
		answerPayPart = payPart;
		answerCardType = cardType;
		answerData = data;
	}

	public static void setPhoneNetworkType(byte cardType) {
		phoneNetworkType = cardType;
	}

	public static void createLdysTools(Context context, String gameId, String palnum) {
		instance = new LdysTools(gameId, palnum);
	}

	public static void addLdysToolsCallBackInterface(LdysToolsCallBackInterface callBackInterface) {
		callBack = callBackInterface;
	}

	public static void setLastPayPartCardType(byte cardType) {
		lastPayPartCardType = cardType;
	}

	public static LdysTools getInstence() {
		return instance;
	}

	public void setDebugMode(String address) {
		debugMode = address;
	}

	public void setAllBillingData(byte[] data) {
		allBillingData = data;
	}

	public void sendYB(int value, String billingId, boolean isReg, String description) {
		sentValue = value;
		sentBillingId = billingId;
		callBack.callBack(answerPaid, billingId, answerPayPart, answerCardType, answerData);
	}
}
