/*
 * Gson model for an ApiResponse reply whose "data" key carries a JSON array read into Quota
 * objects.
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.model2.Quota;

import java.util.List;

public final class ContactResponse extends ApiResponse {

    /**
     * Gson leaves this null when the reply has no "data" key.
     */
    @SerializedName("data")
    public List<Quota> data;

}
