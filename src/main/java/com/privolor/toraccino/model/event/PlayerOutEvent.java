/*
 * Event object wrapping a single text string in a public field.
 */
package com.privolor.toraccino.model.event;

public final class PlayerOutEvent {
    public String text;

    public PlayerOutEvent(String text) {
        this.text = text;
    }
}
