/*
 * Gson model of a reply whose "data" key is read as one string.
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;

public final class DataResponse extends ApiResponse {

    @SerializedName("data")
    public String data;

}
