/*
 * Gson model of a leaderboard reply, where data holds the LeaderboardEntry items plus a date
 * string, an integer rank and an integer silverCoinAmount. CachePrefs.saveDailyData writes a whole
 * instance back to JSON with Gson.
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.model2.LeaderboardEntry;

import java.util.List;

public final class RankResponse extends ApiResponse {

    @SerializedName("data")
    public Data data;

    public static final class Data {

        @SerializedName("items")
        public List<LeaderboardEntry> items;

        @SerializedName("date")
        public String date;

        /**
         * Primitive ints default to 0 when their keys are missing.
         */
        @SerializedName("rank")
        public int rank;

        @SerializedName("silverCoinAmount")
        public int silverCoinAmount;

    }

}
