/*
 * Gson-mapped ticket with id, title, description, creation time and status, all stored as strings.
 */
package com.privolor.toraccino.model2;

import com.google.gson.annotations.SerializedName;

public final class Ticket {

    /**
     * The JSON key is _id, not id.
     */
    @SerializedName("_id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("createdAt")
    public String createdAt;

    @SerializedName("status")
    public String status;

}
