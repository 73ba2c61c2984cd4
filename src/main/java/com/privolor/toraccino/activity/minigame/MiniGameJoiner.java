/*
 * Holds the entry screen so JoinCallback can reach it.
 */
package com.privolor.toraccino.activity.minigame;

public final class MiniGameJoiner {

    MiniGameEnterActivity activity;

    public MiniGameJoiner(MiniGameEnterActivity activity) {
        this.activity = activity;
    }
}
