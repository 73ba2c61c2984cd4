/*
 * Gson model of a reply with a top-level integer timeOffset and a joinSchedules array of
 * JoinSchedule objects.
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.model2.JoinSchedule;

import java.util.List;

public final class NotificationResponse extends ApiResponse {

    /**
     * A primitive, so Gson leaves it 0 when the key is missing.
     */
    @SerializedName("timeOffset")
    public int timeOffset;

    @SerializedName("joinSchedules")
    public List<JoinSchedule> joinSchedules;

}
