package com.privolor.toraccino.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * name is the brand; items are its coin packages.
 */
public final class Voucher {

    @SerializedName("name")
    public String name;

    @SerializedName("items")
    public List<CoinPackage> items;

}
