/*
 * Stand-in for the ad SDK (not available here): an ad's size.
 */
package com.google.ads;

public class AdSize {
	/**
	 * Carries no size here, unlike the SDK's 320x50 BANNER.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
