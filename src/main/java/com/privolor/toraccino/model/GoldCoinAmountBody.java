/*
 * Gson body carrying one integer under the "amount" key.
 */
package com.privolor.toraccino.model;

import com.google.gson.annotations.SerializedName;

public final class GoldCoinAmountBody {

    @SerializedName("amount")
    public int amount;

}
