// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), which is not served here: the
// texture-based video view (used as a list row); here it is the same as PLVideoView, everything it does
// is in PLBaseVideoView (Android's own VideoView underneath).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoTextureView extends PLBaseVideoView {

    public PLVideoTextureView(Context context) {
        super(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
