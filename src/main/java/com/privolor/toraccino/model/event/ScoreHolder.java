package com.privolor.toraccino.model.event;

/**
 * Wraps a single public, mutable int.
 */
public final class ScoreHolder {
    public int questionNumber;

    public ScoreHolder(int questionNumber) {
        this.questionNumber = questionNumber;
    }
}
