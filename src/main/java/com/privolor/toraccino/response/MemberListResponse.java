/*
 * Gson model of a reply whose data.user key holds an array, each element read into a HomeResponse.
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.model2.HomeResponse;

import java.util.List;

public final class MemberListResponse extends ApiResponse {

    @SerializedName("data")
    public Data data;

    public static final class Data {

        /**
         * The key is "user" but the JSON value must be an array for Gson to fill this list.
         */
        @SerializedName("user")
        public List<HomeResponse> user;

    }

}
