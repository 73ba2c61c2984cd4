/*
 * Gson request with a voucher id and quantity, both 0 unless set.
 */
package com.privolor.toraccino.model;

import com.google.gson.annotations.SerializedName;

public final class RewardRedeemRequest {

    @SerializedName("quantity")
    public int quantity;

    @SerializedName("voucherId")
    public int voucherId;

}
