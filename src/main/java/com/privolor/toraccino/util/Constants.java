package com.privolor.toraccino.util;

/**
 * Mission type codes sent by the server, flash-sale window times and the socket host.
 */
public final class Constants {

    public static final String dailyLoginCode = "DAILY_LOGIN";
    public static final String coinConversionCode = "COIN_CONVERSION";
    public static final String watchAdCode = "WATCH_AD";
    public static final String rewardLiveQuizCode = "REWARD_LIVE_QUIZ";
    public static final String shareLiveQuizCode = "SHARE_LIVE_QUIZ";
    public static final String miniGameCode = "MINI_GAME";

    // Flash-sale windows, appended to "yyyy-MM-dd'T'" and read in the device time zone (WIB):
    // session 1 from 14:00 to 15:00, session 2 from 21:00 to 22:00.
    public static final String session1Start = "14:00:00.000Z";
    public static final String session1End = "15:00:00.000Z";
    public static final String session2Start = "21:00:00.000Z";
    public static final String session2End = "22:00:00.000Z";

    public static final String socketHost = "203.0.113.10:3002";
}
