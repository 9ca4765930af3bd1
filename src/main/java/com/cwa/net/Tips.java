/*
 * Shows a full-screen tips overlay while the more-games page is slow to load. It holds the
 * HttpConnect that owns the page, so its back button can close the page as well as itself. Each
 * show inflates a fresh overlay, which either tap removes.
 */
package com.cwa.net;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zy.ldys.android.R;

import javax.microedition.lcdui.CwaActivity;

/**
 * 提示框：更多游戏页面加载较慢时，询问是否继续等待
 */
public class Tips {

	private final HttpConnect hpc;
	private final CwaActivity activity;

	public Tips(HttpConnect hpc, CwaActivity activity) {
		this.hpc = hpc;
		this.activity = activity;
	}

	/**
	 * A tap on the tips keeps waiting for the page; back closes the page.
	 */
	public void show() {
		final View tips = LayoutInflater.from(activity).inflate(R.layout.tips, null);
		tips.findViewById(R.id.tipsLayout).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((ViewGroup) tips.getParent()).removeView(tips);
			}
		});
		tips.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((ViewGroup) tips.getParent()).removeView(tips);
				hpc.closeMoreGame();
			}
		});
		HttpConnect.addOnTop(activity, tips);
	}
}
