package com.privolor.toraccino.model.event;

/**
 * Wraps a single public, mutable int.
 */
public final class ScoreHolder {
    public int value;

    public ScoreHolder(int value) {
        this.value = value;
    }
}
