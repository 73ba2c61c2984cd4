/*
 * Gson-mapped pair of status and link strings, each null when absent.
 */
package com.privolor.toraccino.model2;

import com.google.gson.annotations.SerializedName;

public final class ContentLink {

    @SerializedName("status")
    public String status;

    @SerializedName("link")
    public String link;

}
