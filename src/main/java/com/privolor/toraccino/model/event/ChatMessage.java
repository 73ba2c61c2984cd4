/*
 * Gson-mapped chat line with time, message and sender username. Two constructors build it locally,
 * and the empty one gives Gson a constructor to fill.
 */
package com.privolor.toraccino.model.event;

import com.google.gson.annotations.SerializedName;

public final class ChatMessage {

    @SerializedName("time")
    public String time;

    @SerializedName("message")
    public String message;

    @SerializedName("username")
    public String username;

    /**
     * Leaves username null.
     */
    public ChatMessage(String time, String message) {
        this.time = time;
        this.message = message;
    }

    /**
     * Mind the argument order: username comes before message, unlike the field order in the
     * two-argument form.
     */
    public ChatMessage(String time, String username, String message) {
        this.time = time;
        this.username = username;
        this.message = message;
    }

    public ChatMessage() {

    }

}
