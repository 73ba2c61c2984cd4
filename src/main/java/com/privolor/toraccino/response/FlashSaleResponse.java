/*
 * Gson model of a reply that nests its list one level down, so JSON data.items becomes data.items
 * of FlashItem objects.
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.model2.FlashItem;

import java.util.List;

public final class FlashSaleResponse extends ApiResponse {

    @SerializedName("data")
    public Data data;

    /**
     * Gson leaves data or items null when the matching key is absent.
     */
    public static final class Data {

        @SerializedName("items")
        public List<FlashItem> items;

    }

}
