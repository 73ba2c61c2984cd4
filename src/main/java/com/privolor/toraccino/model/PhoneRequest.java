/*
 * Gson request carrying only a phone number under "phoneNumber".
 */
package com.privolor.toraccino.model;

import com.google.gson.annotations.SerializedName;

public final class PhoneRequest {

    @SerializedName("phoneNumber")
    public String phoneNumber;

}
