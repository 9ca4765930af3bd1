/*
 * Stand-in for the ad SDK (not available here): an ad.
 */
package com.google.ads;

public interface Ad {
}
