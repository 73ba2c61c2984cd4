/*
 * Gson-mapped record of three ints, id, inAppsPrice and voucherAmount, each zero when its key is
 * absent.
 */
package com.privolor.toraccino.model2;

import com.google.gson.annotations.SerializedName;

public final class CoinPackage {

    @SerializedName("id")
    public int id;

    @SerializedName("inAppsPrice")
    public int inAppsPrice;

    @SerializedName("voucherAmount")
    public int voucherAmount;

}
