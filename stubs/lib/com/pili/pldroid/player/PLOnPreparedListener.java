// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), which is not served here: fired once the source is
// ready; preparedTime is the time since prepareAsync() in ms.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
