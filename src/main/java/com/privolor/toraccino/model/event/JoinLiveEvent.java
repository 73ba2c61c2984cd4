package com.privolor.toraccino.model.event;

import java.util.List;

/**
 * Either a message and status, or a start time, status and daily winner list; the fields the
 * chosen constructor does not set stay null.
 */
public final class JoinLiveEvent {
    public String message;
    public String status;
    public String startTime;
    public List<String> dailyWinnerList;

    public JoinLiveEvent(String message, String status) {
        this.message = message;
        this.status = status;
    }

    public JoinLiveEvent(String startTime, String status, List<String> dailyWinnerList) {
        this.startTime = startTime;
        this.status = status;
        this.dailyWinnerList = dailyWinnerList;
    }
}
