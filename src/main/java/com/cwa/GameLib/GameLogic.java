/*
 * Takes the results of both billing paths: market purchases come through PurchaseResponse and SMS
 * pays through suterToolPayCallback. Each successful billing id is stored as a string in paid, so
 * both paths share one set. The class also keeps flags reported by the shell, and it sends the
 * shell back to the game view once the every-start ad is answered.
 */
package com.cwa.GameLib;

import cwa.qiyao.masterkongfuTencent.Consts;
import cwa.qiyao.masterkongfuTencent.KongFuActivity;
import cwa.zy.superPaySdk.SuperToolCallbackInterface;
import cwa.zy.superPaySdk.SuperToolPayResultObject;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.BillingInterface;

/**
 * 游戏逻辑中与Android外壳相接的部分：计费结果、广告与Tapjoy的回调
 */
public class GameLogic implements BillingInterface, SuperToolCallbackInterface {

	public static KongFuActivity kf;
	// 游戏界面是否已开始
	public static boolean issou;
	// 是否点击过Tapjoy
	public static boolean isClickTapJoy;

	public Media media = new Media();
	// 已付费成功的计费点
	public final Set<String> paid = new HashSet<String>();
	public boolean billingNoSupported;
	public boolean tapJoyOpen;

	public void PurchaseResponse(Consts.ResponseCode result, int billingId) {
		if (result == Consts.ResponseCode.RESULT_OK)
			paid.add(String.valueOf(billingId));
	}

	public void suterToolPayCallback(SuperToolPayResultObject result) {
		if (result.success)
			paid.add(result.billingId);
	}

	public void isTapJoyOpen(boolean isOpen) {
		tapJoyOpen = isOpen;
	}

	public void onBillingSupported(boolean arg0) {
		billingNoSupported = arg0;
	}

	public void everyAdResponse() {
		// kf is only read here, so it must be set before an ad answer arrives.
		kf.showGameView();
	}
}
