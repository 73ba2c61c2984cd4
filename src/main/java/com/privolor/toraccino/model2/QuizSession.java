/*
 * Gson-mapped quiz schedule with several time strings, two int settings, and a list of
 * per-question start and end times, all times kept as raw strings.
 */
package com.privolor.toraccino.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizSession {

    /**
     * Field names differ from the JSON keys: startVideoTime fills videoTime and startTime fills
     * joinTime.
     */
    @SerializedName("startVideoTime")
    public String videoTime;

    @SerializedName("startTime")
    public String joinTime;

    @SerializedName("endTime")
    public String endTime;

    @SerializedName("calculateTime")
    public String calculateTime;

    @SerializedName("callServerTime")
    public int callServerTime;

    @SerializedName("dayOffset")
    public int dayOffset;

    @SerializedName("questions")
    public List<QuestionTiming> questions;

    public final class QuestionTiming {

        /**
         * Here the key startTime maps to field time, not startTime.
         */
        @SerializedName("startTime")
        public String time;

        @SerializedName("endTime")
        public String endTime;

    }

}
