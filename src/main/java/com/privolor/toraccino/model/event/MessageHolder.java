package com.privolor.toraccino.model.event;

/**
 * Wraps one public String that can be reassigned after construction.
 */
public final class MessageHolder {
    public String text;

    public MessageHolder(String text) {
        this.text = text;
    }
}
