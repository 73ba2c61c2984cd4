package com.privolor.toraccino.model.event;

/**
 * Wraps one public String that can be reassigned after construction.
 */
public final class NameHolder {
    public String text;

    public NameHolder(String text) {
        this.text = text;
    }
}
