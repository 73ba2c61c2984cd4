package com.privolor.toraccino.model.event;

/**
 * Wraps one public String that can be reassigned after construction.
 */
public final class PhoneHolder {
    public String text;

    public PhoneHolder(String text) {
        this.text = text;
    }
}
