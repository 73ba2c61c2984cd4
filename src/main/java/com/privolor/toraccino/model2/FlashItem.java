/*
 * Gson model of one flash sale item with an integer id and quota, a name and an image string.
 */
package com.privolor.toraccino.model2;

import com.google.gson.annotations.SerializedName;

public final class FlashItem {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("quota")
    public int quota;

    @SerializedName("image")
    public String image;

}
