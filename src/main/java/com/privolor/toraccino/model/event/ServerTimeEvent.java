/*
 * Event object carrying a server time as an unparsed text string.
 */
package com.privolor.toraccino.model.event;

public final class ServerTimeEvent {
    public String text;

    public ServerTimeEvent(String text) {
        this.text = text;
    }
}
