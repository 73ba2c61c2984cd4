/*
 * Gson model of a reply whose "data" object is read directly into a UserProfile.
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.model2.UserProfile;

public final class UserResponse extends ApiResponse {

    @SerializedName("data")
    public UserProfile data;

}
