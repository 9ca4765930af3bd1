/*
 * Each new MainCanvas replaces the static GameLogic, so billing state starts empty.
 */
package game;

import com.cwa.GameLib.GameLogic;

import javax.microedition.lcdui.Canvas;

/**
 * 游戏的主画布
 */
public class MainCanvas extends Canvas {

	public static GameLogic logic;

	public MainCanvas() {
		logic = new GameLogic();
	}
}
