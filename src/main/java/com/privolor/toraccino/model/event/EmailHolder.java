package com.privolor.toraccino.model.event;

/**
 * Wraps one public String that can be reassigned after construction.
 */
public final class EmailHolder {
    public String text;

    public EmailHolder(String text) {
        this.text = text;
    }
}
