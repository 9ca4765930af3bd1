/*
 * Stand-in for the ad SDK (not available here): an ad banner view that shows nothing and
 * requests no ads.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	/**
	 * Ignores adSize and adUnitId, which the SDK's AdView uses for loading ads.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}
}
