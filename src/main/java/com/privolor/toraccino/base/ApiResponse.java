/*
 * Gson-mapped base reply with status and message strings, each null when the key is absent.
 */
package com.privolor.toraccino.base;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
