package com.privolor.toraccino.model.event;

/**
 * Wraps one public String that can be reassigned after construction.
 */
public final class LabelHolder {
    public String text;

    public LabelHolder(String text) {
        this.text = text;
    }
}
