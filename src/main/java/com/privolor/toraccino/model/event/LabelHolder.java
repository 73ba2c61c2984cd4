package com.privolor.toraccino.model.event;

/**
 * Wraps one public String that can be reassigned after construction.
 */
public final class LabelHolder {
    public String time;

    public LabelHolder(String time) {
        this.time = time;
    }
}
