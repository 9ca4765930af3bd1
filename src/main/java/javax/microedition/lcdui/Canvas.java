/*
 * Links a J2ME Canvas to Android. getView lazily makes one plain View per canvas, and initGameView
 * registers the canvas with CwaActivity and places that View at the back of the main layout, in
 * place of the logo video.
 */
package javax.microedition.lcdui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * J2ME的Canvas，由一个Android View显示。游戏的绘制不在本工程中，View只是一块纯色占位。
 */
public abstract class Canvas {

	private View view;

	public View getView() {
		// Made on first call and then reused, so the same View moves between parents.
		// CwaActivity's instance must exist by then.
		if (view == null) {
			view = new View(CwaActivity.getInstance());
			view.setBackgroundColor(Color.rgb(0x22, 0x33, 0x22));
		}
		return view;
	}

	/**
	 * Shows this canvas in the main layout in place of the logo video, under an ad layout that
	 * the game added.
	 */
	public void initGameView() {
		CwaActivity activity = CwaActivity.getInstance();
		activity.setCanvas(this);
		View gameView = getView();
		// Already in the main layout: returning here avoids a remove and re-add that would change
		// its place among the children.
		if (gameView.getParent() == CwaActivity.relativeLayout)
			return;
		if (activity.mVideoView != null)
			CwaActivity.relativeLayout.removeView(activity.mVideoView);
		// A view that still has a parent cannot be added elsewhere; addView would throw
		// IllegalStateException.
		if (gameView.getParent() != null)
			((ViewGroup) gameView.getParent()).removeView(gameView);
		// Index 0 puts the game below every other child, so an ad layout the game added stays on
		// top.
		CwaActivity.relativeLayout.addView(gameView, 0, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
