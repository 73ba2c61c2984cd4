/*
 * Gson-mapped home reply holding a user profile and a flash-sale product. The product's nested
 * flashSale carries date and period as strings.
 */
package com.privolor.toraccino.model2;

import com.google.gson.annotations.SerializedName;

public final class HomeResponse {

    @SerializedName("user")
    public UserProfile user;

    @SerializedName("flashSaleProduct")
    public FlashSaleProduct flashSaleProduct;

    /**
     * These are non-static inner classes, so building one directly needs an enclosing instance.
     */
    public final class FlashSaleProduct {

        @SerializedName("name")
        public String name;

        @SerializedName("flashSale")
        public FlashSale flashSale;

        public final class FlashSale {

            @SerializedName("date")
            public String date;

            @SerializedName("period")
            public String period;

        }

    }
}
