/*
 * Empty final class with no fields or methods, so only its type carries meaning.
 */
package com.privolor.toraccino.model.event;

public final class ShowQuestionEvent {

}
