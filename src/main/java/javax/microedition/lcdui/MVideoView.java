/*
 * A VideoView subclass that adds no behaviour and gives the logo video its own type.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.widget.VideoView;

/**
 * 播放开头logo动画的VideoView
 */
public class MVideoView extends VideoView {

	public MVideoView(Context context) {
		super(context);
	}
}
