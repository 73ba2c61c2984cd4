// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), which is not served here: buffering progress in percent.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
