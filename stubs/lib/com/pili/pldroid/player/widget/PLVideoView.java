// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), which is not served here: the video
// view for layouts; everything it does is in PLBaseVideoView (Android's own VideoView underneath).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoView extends PLBaseVideoView {

    public PLVideoView(Context context) {
        super(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
