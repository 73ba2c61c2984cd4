// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), which is not served here: decoded audio frames. The
// stand-in plays through Android's own player, which hands out no frames, so it is never called.
package com.pili.pldroid.player;

public interface PLOnAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int datawidth, long ts);
}
