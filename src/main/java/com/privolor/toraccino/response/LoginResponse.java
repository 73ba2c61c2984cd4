/*
 * Gson model of a login reply, where the "data" object carries a token string and a UserProfile
 * under "user".
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.model2.UserProfile;

public final class LoginResponse extends ApiResponse {

    @SerializedName("data")
    public Data data;

    /**
     * Both fields are nested inside "data", so a reply without it leaves data itself null.
     */
    public static final class Data {

        @SerializedName("token")
        public String token;

        @SerializedName("user")
        public UserProfile user;

    }

}
