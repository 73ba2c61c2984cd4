// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), which is not served here: playback errors. The stand-ins
// report -2 (could not open the source) before it is prepared and -3 (IO error) afterwards. Returns
// whether the error was handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
