/*
 * Gson model of one coin balance change: a description, an integer amount, and time and coin type
 * kept as strings.
 */
package com.privolor.toraccino.model2;

import com.google.gson.annotations.SerializedName;

public final class CoinMutation {

    @SerializedName("description")
    public String description;

    @SerializedName("amount")
    public int amount;

    @SerializedName("time")
    public String time;

    @SerializedName("coinType")
    public String coinType;

}
