/*
 * Final holder of one public, mutable text string, which the constructor stores as given.
 */
package com.privolor.toraccino.model.event;

public final class QuestionAnswerEvent {
    public String text;

    public QuestionAnswerEvent(String text) {
        this.text = text;
    }
}
