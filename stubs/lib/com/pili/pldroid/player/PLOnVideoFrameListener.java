// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), which is not served here: decoded video frames. The
// stand-in plays through Android's own player, which hands out no frames, so it is never called.
package com.pili.pldroid.player;

public interface PLOnVideoFrameListener {
    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
}
