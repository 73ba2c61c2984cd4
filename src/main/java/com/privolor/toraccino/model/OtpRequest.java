/*
 * Gson request pairing a phone number and OTP code with a full name and purpose; Gson leaves unset
 * null fields out by default.
 */
package com.privolor.toraccino.model;

import com.google.gson.annotations.SerializedName;

public final class OtpRequest {

    @SerializedName("phoneNumber")
    public String phoneNumber;

    @SerializedName("otpCode")
    public String otpCode;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("purpose")
    public String purpose;

}
