// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), which is not served here: the video's size in pixels.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
