/*
 * Records a one-line summary of each payment answer in last, then passes the same answer on to
 * GameLogic.
 */
package game;

import com.cwa.GameLib.GameLogic;

import cwa.qiyao.masterkongfuTencent.Consts;
import cwa.zy.superPaySdk.SuperToolPayResultObject;

/**
 * The game's GameLogic, also noting the last payment answer that reached it.
 */
public class RecordingGameLogic extends GameLogic {
	/**
	 * Null until the first answer arrives; it is set before super runs, so it holds the answer
	 * even if super throws.
	 */
	public String last;

	@Override
	public void PurchaseResponse(Consts.ResponseCode result, int billingId) {
		last = result + " " + billingId;
		super.PurchaseResponse(result, billingId);
	}

	@Override
	public void suterToolPayCallback(SuperToolPayResultObject result) {
		last = result.billingId + " paid=" + result.success + " part=" + result.payPart;
		super.suterToolPayCallback(result);
	}
}
