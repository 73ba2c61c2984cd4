/*
 * Gson-mapped quota: a type string with int limit and count, each zero when absent.
 */
package com.privolor.toraccino.model2;

import com.google.gson.annotations.SerializedName;

public final class Quota {

    @SerializedName("type")
    public String type;

    @SerializedName("limit")
    public int limit;

    @SerializedName("count")
    public int count;

}
