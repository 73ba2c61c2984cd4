/*
 * Event object wrapping a single text string in a public field.
 */
package com.privolor.toraccino.model.event;

public final class GameSuccessEvent {
    public String text;

    public GameSuccessEvent(String text) {
        this.text = text;
    }
}
