/*
 * Gson-mapped leaderboard row: rank and silver coin amount as ints, with full name, prize and date
 * kept as strings.
 */
package com.privolor.toraccino.model2;

import com.google.gson.annotations.SerializedName;

public final class LeaderboardEntry {

    @SerializedName("rank")
    public int rank;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("silverCoinAmount")
    public int silverCoinAmount;

    @SerializedName("prize")
    public String prize;

    @SerializedName("date")
    public String date;

}
