/*
 * Loads the looping menu music once, at construction. startMusic and stopMusic then play and pause
 * that same player, so a stop keeps the position for the next start.
 */
package com.cwa.GameLib;

import android.media.MediaPlayer;

import com.zy.ldys.android.R;

import javax.microedition.lcdui.CwaActivity;

/**
 * 游戏的背景音乐
 */
public class Media {

	// 音乐音量，0为静音
	public int musicVolume = 100;
	// 循环播放的菜单音乐；无法加载时为null
	public MediaPlayer music;

	public Media() {
		music = MediaPlayer.create(CwaActivity.getContextInstance(), R.raw.menu);
		// MediaPlayer.create returns null when the clip cannot be loaded.
		if (music != null)
			music.setLooping(true);
	}

	public void startMusic() {
		music.start();
	}

	public void stopMusic() {
		music.pause();
	}
}
