/*
 * The game implements this to receive each pay's result object, as GameLogic does.
 */
package cwa.zy.superPaySdk;

/**
 * 游戏一方接收短信计费结果的接口
 */
public interface SuperToolCallbackInterface {
	public void suterToolPayCallback(SuperToolPayResultObject result);
}
