package com.privolor.toraccino.model.event;

/**
 * Wraps one public String that can be reassigned after construction.
 */
public final class TokenHolder {
    public String text;

    public TokenHolder(String text) {
        this.text = text;
    }
}
