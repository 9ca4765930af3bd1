/*
 * Callbacks for purchase results by billing id, billing support checks and ad responses.
 */
package javax.microedition.lcdui;

import cwa.qiyao.masterkongfuTencent.Consts;

public interface BillingInterface {
	public void PurchaseResponse(Consts.ResponseCode result, int billingId);

	public void isTapJoyOpen(boolean isOpen);

	public void onBillingSupported(boolean arg0);

	public void everyAdResponse();
}
