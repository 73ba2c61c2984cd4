package com.privolor.toraccino.model.event;

/**
 * Wraps one public String that can be reassigned after construction.
 */
public final class TitleHolder {
    public String text;

    public TitleHolder(String text) {
        this.text = text;
    }
}
