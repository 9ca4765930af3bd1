/*
 * Holds screen, J2ME screen and font sizes as statics shared by the Android and J2ME sides, plus a
 * helper that opens an asset through CwaActivity's context.
 */
package com.android.Util;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.CwaActivity;

/**
 * Android与J2ME之间共用的屏幕、字体等参数
 */
public class AndroidUtil {

	// 设备屏幕的宽高（像素）
	public static int DM_X;
	public static int DM_Y;
	// J2ME游戏的屏幕宽高
	public static int J2ME_SCREEN_X;
	public static int J2ME_SCREEN_Y;
	// 小、中、大字体的大小
	public static int[] FONT_SIZE = new int[3];
	// 返回键是否弹出退出对话框
	public static boolean showExit = true;

	/**
	 * Opens a file of the app's assets.
	 */
	public static InputStream getResourceAsStream(String name) throws IOException {
		// AssetManager.open throws IOException when no asset has that name, and the caller must
		// close the returned stream.
		return CwaActivity.getContextInstance().getAssets().open(name);
	}
}
