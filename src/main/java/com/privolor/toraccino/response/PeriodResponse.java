/*
 * Gson model of a reply that lists periods under "data", each with an integer id and a name,
 * beside a top-level integer diffTime.
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;

import java.util.List;

public final class PeriodResponse extends ApiResponse {

    @SerializedName("data")
    public List<Period> data;

    /**
     * Stays 0 when the reply omits the key, which a reader cannot tell apart from a real zero.
     */
    @SerializedName("diffTime")
    public int diffTime;

    public static final class Period {

        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

    }

}
