/*
 * Lays web and dialog views over a CwaActivity: a more-games web page that is inflated once and
 * moved between two containers, and an every-start ad whose answer hands control back to the
 * activity. The web layout, its WebView and the loading view are built on first use and then
 * reused, so at most one copy of the page is attached. addOnTop is shared with Tips to place a
 * full-screen overlay above the content.
 */
package com.cwa.net;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zy.ldys.android.R;

import javax.microedition.lcdui.CwaActivity;

/**
 * 连网类：更多游戏页面与每次启动时的广告
 */
public class HttpConnect {

	private final CwaActivity activity;
	// layout/webview，显示更多游戏页面
	private View webLayout;
	private WebView webView;
	// 页面加载完成前显示
	private View loading;

	public HttpConnect(CwaActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the more-games page in moreGameLayout for style 0, else in moreGameLayout1, with
	 * webnetLayout showing until the page has loaded.
	 */
	public void changeMoreGameLayout(int style) {
		// Built only once. Later calls reuse the same views and client, so the finished-load hook
		// keeps pointing at the same loading view.
		if (webLayout == null) {
			webLayout = LayoutInflater.from(activity).inflate(R.layout.webview, null);
			webView = webLayout.findViewById(R.id.webView);
			loading = webLayout.findViewById(R.id.webnetLayout);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					loading.setVisibility(View.GONE);
				}
			});
		}
		// A View can have only one parent, and addView on a view that is still attached throws
		// IllegalStateException, so the page is detached first. For example, moving from style 1
		// to style 0 leaves moreGameLayout1 empty.
		closeMoreGame();
		ViewGroup container = activity.findViewById(
				style == 0 ? R.id.moreGameLayout : R.id.moreGameLayout1);
		container.addView(webLayout);
		// Shown again on every call because each call starts a new load; onPageFinished hides it.
		loading.setVisibility(View.VISIBLE);
		webView.loadUrl(activity.getString(R.string.url));
	}

	/**
	 * 关闭更多游戏页面
	 */
	public void closeMoreGame() {
		// Does nothing when the page was never built or is already detached, so it can be called
		// again without effect.
		if (webLayout != null && webLayout.getParent() != null) {
			webView.stopLoading();
			((ViewGroup) webLayout.getParent()).removeView(webLayout);
		}
	}

	/**
	 * Shows layout/everyad over the game. Either answer closes it and reaches
	 * CwaActivity.everyAdResponse; yes first opens the more-games page.
	 */
	public void showEveryAd() {
		// A new ad view is inflated on each call. One listener serves both buttons and tells them
		// apart by id.
		final View everyAd = LayoutInflater.from(activity).inflate(R.layout.everyad, null);
		View.OnClickListener answer = new View.OnClickListener() {
			public void onClick(View v) {
				((ViewGroup) everyAd.getParent()).removeView(everyAd);
				// moreGameShowStyle picks the container, so the page opens the same way as through
				// changeMoreGameLayout.
				if (v.getId() == R.id.yes)
					changeMoreGameLayout(activity.moreGameShowStyle);
				activity.everyAdResponse();
			}
		};
		everyAd.findViewById(R.id.yes).setOnClickListener(answer);
		everyAd.findViewById(R.id.no).setOnClickListener(answer);
		addOnTop(activity, everyAd);
	}

	static void addOnTop(CwaActivity activity, View view) {
		// addContentView adds the view after the existing content, so it draws above everything
		// already there and fills the window.
		activity.addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
