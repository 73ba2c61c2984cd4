/*
 * Event object wrapping a single text string in a public field.
 */
package com.privolor.toraccino.model.event;

public final class RetryQuestionEvent {
    public String text;

    public RetryQuestionEvent(String text) {
        this.text = text;
    }
}
