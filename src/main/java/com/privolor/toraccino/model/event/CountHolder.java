package com.privolor.toraccino.model.event;

/**
 * Wraps a single public, mutable int.
 */
public final class CountHolder {
    public int value;

    public CountHolder(int value) {
        this.value = value;
    }
}
