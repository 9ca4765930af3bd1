/*
 * Stand-in for the Tapjoy offer SDK (not available here): the game's side of it.
 */
package com.tapjoy.easyAppPublisher;

public interface TapJoyInterface {
}
