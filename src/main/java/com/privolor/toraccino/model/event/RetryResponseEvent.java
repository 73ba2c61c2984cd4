/*
 * Event object wrapping a single text string in a public field.
 */
package com.privolor.toraccino.model.event;

public final class RetryResponseEvent {
    public String text;

    public RetryResponseEvent(String text) {
        this.text = text;
    }
}
