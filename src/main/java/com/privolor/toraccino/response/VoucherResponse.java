/*
 * Gson model of a reply that lists Voucher objects under data.vouchers. CachePrefs.getVoucherData
 * rebuilds an instance from cached JSON.
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.model2.Voucher;

import java.util.List;

public final class VoucherResponse extends ApiResponse {

    @SerializedName("data")
    public Data data;

    /**
     * Gson leaves data or vouchers null when the matching key is absent.
     */
    public static final class Data {

        @SerializedName("vouchers")
        public List<Voucher> vouchers;

    }

}
