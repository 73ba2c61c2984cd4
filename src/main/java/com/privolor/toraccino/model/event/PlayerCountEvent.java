/*
 * Event object carrying a player count as one public int.
 */
package com.privolor.toraccino.model.event;

public final class PlayerCountEvent {
    public int value;

    public PlayerCountEvent(int value) {
        this.value = value;
    }
}
