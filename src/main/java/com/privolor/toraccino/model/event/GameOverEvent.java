/*
 * Event object wrapping a single int value in a public field.
 */
package com.privolor.toraccino.model.event;

public final class GameOverEvent {
    public int value;

    public GameOverEvent(int value) {
        this.value = value;
    }
}
