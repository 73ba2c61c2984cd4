package com.privolor.toraccino.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.privolor.toraccino.response.RankResponse;
import com.privolor.toraccino.response.VoucherResponse;

/**
 * Static wrapper over the "cache" preference file: cached lists and the times at which they are
 * due to be reloaded. init must run before any other method, or prefs is null.
 */
public final class CachePrefs {

    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static String getBannerShow() {
        return prefs.getString("banner_show", "");
    }

    public static void saveBannerShow(String time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("banner_show", time);
        editor.commit();
    }

    /**
     * Next coupon reload time. Read from the key saveCouponShow writes.
     */
    public static String getCouponShow() {
        return prefs.getString("coupon_show", "");
    }

    public static void saveCouponShow(String time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("coupon_show", time);
        editor.commit();
    }

    public static String getVoucherShow() {
        return prefs.getString("voucher_show", "");
    }

    public static void saveVoucherShow(String time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("voucher_show", time);
        editor.commit();
    }

    /**
     * Reads the JSON VoucherPresenter caches under "voucher_data". Gson yields null when nothing is
     * cached.
     */
    public static VoucherResponse getVoucherData() {
        return (new Gson()).fromJson(prefs.getString("voucher_data", ""), VoucherResponse.class);
    }

    public static void saveDailyData(RankResponse rankData) {
        String rankJson = new Gson().toJson(rankData);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("daily_data", rankJson);
        editor.commit();
    }
}
