/*
 * Gson model of a reply with a top-level "coupons" array, where each entry maps to a Coupon
 * holding its id and date as strings.
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;

import java.util.List;

public final class CouponListResponse extends ApiResponse {

    @SerializedName("coupons")
    public List<Coupon> coupons;

    public static final class Coupon {

        @SerializedName("couponId")
        public String couponId;

        /**
         * Kept as the raw JSON string, with no date parsing here.
         */
        @SerializedName("date")
        public String date;

    }

}
