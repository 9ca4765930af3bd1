/*
 * Holds the result of one SMS pay, matched to its request by billingId. GameLogic adds the id to
 * paid only when success is true.
 */
package cwa.zy.superPaySdk;

/**
 * 一次短信计费的结果
 */
public class SuperToolPayResultObject {
	public final String billingId;
	// 是否计费成功
	public final boolean success;
	// 是否只扣了部分费用
	public final boolean payPart;

	public SuperToolPayResultObject(String billingId, boolean success, boolean payPart) {
		this.billingId = billingId;
		this.success = success;
		this.payPart = payPart;
	}
}
