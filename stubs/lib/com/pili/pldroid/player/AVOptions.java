// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), which is not served here: the player settings (keys such
// as "timeout", "mediacodec", "live-streaming"). The stand-in only keeps them; Android's own player has no
// use for them.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    private final Map<String, Object> options = new HashMap<>();

    public AVOptions() {
    }

    public final void setInteger(String key, int value) {
        options.put(key, value);
    }

    public final void setString(String key, String value) {
        options.put(key, value);
    }
}
