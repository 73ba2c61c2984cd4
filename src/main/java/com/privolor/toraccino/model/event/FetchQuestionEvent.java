/*
 * Event object carrying the number of the question to fetch.
 */
package com.privolor.toraccino.model.event;

public final class FetchQuestionEvent {
    public int questionNumber;

    public FetchQuestionEvent(int questionNumber) {
        this.questionNumber = questionNumber;
    }
}
