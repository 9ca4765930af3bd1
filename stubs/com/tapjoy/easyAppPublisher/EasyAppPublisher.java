/*
 * Stand-in for the Tapjoy offer SDK (not available here): it keeps what it was told and shows
 * no offers.
 */
package com.tapjoy.easyAppPublisher;

import android.app.Activity;

public class EasyAppPublisher {
	public TapJoyInterface tapJoyInterface;
	public boolean paused;
	public boolean destroyed;

	public EasyAppPublisher(Activity activity) {
	}

	public void setTapJoyInterface(TapJoyInterface ti) {
		tapJoyInterface = ti;
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public void onDestroy() {
		destroyed = true;
	}
}
