/*
 * Gson-mapped user profile covering identity, contact details, coin balances, counters and a
 * postal address. All fields are public and filled straight from their JSON keys.
 */
package com.privolor.toraccino.model2;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("id")
    public String id;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("email")
    public String email;

    @SerializedName("phoneNumber")
    public String phoneNumber;

    @SerializedName("danaBinding")
    public boolean danaBinding;

    /**
     * Coin amounts arrive as strings rather than numbers, so arithmetic on them needs parsing
     * first, and a null value means the key was absent.
     */
    @SerializedName("silverCoinAmount")
    public String silverCoinAmount;

    @SerializedName("goldCoinAmount")
    public String goldCoinAmount;

    /**
     * The JSON keys userUnreadInboxCount and userCouponCount map to shorter field names; both
     * counters default to zero.
     */
    @SerializedName("userUnreadInboxCount")
    public int unreadInboxCount;

    @SerializedName("userCouponCount")
    public int couponCount;

    @SerializedName("address")
    public String address;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    @SerializedName("district")
    public String district;

    @SerializedName("subdistrict")
    public String subdistrict;

    @SerializedName("postcode")
    public String postcode;

    /**
     * retryCount is also a string, unlike the int counters above.
     */
    @SerializedName("retryCount")
    public String retryCount;

}
