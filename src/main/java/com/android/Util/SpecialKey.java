package com.android.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * J2ME按键名与device.properties中配置的按键码（key.名称=码）
 */
public interface SpecialKey {

	// 按键名到按键码，由device.properties填入；数字键为NUM_0到NUM_9
	Map<String, Integer> KEY_NAME_AND_CODE = new HashMap<String, Integer>();

	// 方向键与确定键
	String[] NAME_KEYS = { "UP", "DOWN", "LEFT", "RIGHT", "FIRE" };

	// 左右软键、*键、#键
	String[] SPECIAL_KEYS = { "SOFT_LEFT", "SOFT_RIGHT", "STAR", "POUND" };
}
