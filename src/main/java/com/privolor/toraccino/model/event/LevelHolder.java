package com.privolor.toraccino.model.event;

/**
 * Wraps a single public, mutable int.
 */
public final class LevelHolder {
    public int value;

    public LevelHolder(int value) {
        this.value = value;
    }
}
