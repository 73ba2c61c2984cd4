/*
 * Gson model of a reply whose single string sits at data.value. Each level stays null when its key
 * is missing.
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;

public final class ValueResponse extends ApiResponse {

    @SerializedName("data")
    public Data data;

    public static final class Data {

        @SerializedName("value")
        public String value;

    }

}
