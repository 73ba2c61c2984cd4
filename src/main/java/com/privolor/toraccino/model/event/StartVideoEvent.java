/*
 * Event object carrying a time string, kept as text without parsing.
 */
package com.privolor.toraccino.model.event;

public final class StartVideoEvent {
    public String time;

    public StartVideoEvent(String time) {
        this.time = time;
    }
}
