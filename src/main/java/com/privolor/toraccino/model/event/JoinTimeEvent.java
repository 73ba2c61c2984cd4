/*
 * Event object with one public text field and a no-argument constructor.
 */
package com.privolor.toraccino.model.event;

public final class JoinTimeEvent {
    public String text;

    public JoinTimeEvent() {
        this.text = text;
    }
}
