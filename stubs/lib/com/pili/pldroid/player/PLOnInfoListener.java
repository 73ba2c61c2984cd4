// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), which is not served here: player events. The stand-ins
// report 200 (connected), 3 (first video frame rendered), 701 / 702 (buffering start / end).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
