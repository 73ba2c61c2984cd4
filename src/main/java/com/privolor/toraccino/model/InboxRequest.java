/*
 * Gson request carrying a single string id under "id".
 */
package com.privolor.toraccino.model;

import com.google.gson.annotations.SerializedName;

public final class InboxRequest {

    @SerializedName("id")
    public String id;

}
