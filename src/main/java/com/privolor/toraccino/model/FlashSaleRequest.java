/*
 * Gson request naming a flash sale by id with a quantity.
 */
package com.privolor.toraccino.model;

import com.google.gson.annotations.SerializedName;

public final class FlashSaleRequest {

    @SerializedName("flashSaleId")
    public int flashSaleId;

    @SerializedName("quantity")
    public int quantity;

}
