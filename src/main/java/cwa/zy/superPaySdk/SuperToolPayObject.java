/*
 * Holds, unchanged, what the game fills in for one SMS pay: where the result goes, which game and
 * billing point it is for, the amount and how it is described. For example, SuperPayTest builds
 * one with billing id "8" and value 500, which is 5 yuan since the amount is counted in fen. It is
 * only read back through its getters.
 */
package cwa.zy.superPaySdk;

/**
 * 游戏为一次短信计费填写的内容
 */
public class SuperToolPayObject {
	private final SuperToolCallbackInterface callback;
	private final String gameId;
	private final String billingId;
	// 计费金额，单位为分
	private final int value;
	private final boolean isReg;
	private final String billingDescription;

	public SuperToolPayObject(SuperToolCallbackInterface callback, String gameId, String billingId,
			int value, boolean isReg, String billingDescription) {
		this.callback = callback;
		this.gameId = gameId;
		this.billingId = billingId;
		this.value = value;
		this.isReg = isReg;
		this.billingDescription = billingDescription;
	}

	public SuperToolCallbackInterface getSuperToolCallbackInterface() {
		return callback;
	}

	public String getGameId() {
		return gameId;
	}

	public String getBillingId() {
		return billingId;
	}

	public int getValue() {
		return value;
	}

	public boolean getIsReg() {
		return isReg;
	}

	public String getBillingDescription() {
		return billingDescription;
	}
}
