package com.privolor.toraccino.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Single-field wrapper; date holds the JSON "openForJoinTime" as a raw string and is null when
 * absent.
 */
public final class JoinSchedule {

    @SerializedName("openForJoinTime")
    public String date;

}
