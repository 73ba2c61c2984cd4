// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), which is not served here: end of playback.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
