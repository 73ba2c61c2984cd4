package com.privolor.toraccino.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.privolor.toraccino.model2.QuizSession;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.model.event.QuestionDetail;
import com.privolor.toraccino.response.NotificationResponse;
import com.privolor.toraccino.response.PeriodResponse;

/**
 * Static access to three SharedPreferences files. TOKEN holds the session: token, profile,
 * schedules and user settings. "static" holds app-wide flags, and "live" holds the state of a
 * running quiz. init must be called before any other method, since the three fields stay null
 * until then. Objects are stored as Gson JSON strings and come back as fresh copies, so a change
 * must be written back with its setter. Every write uses commit, which blocks until it is stored.
 */
public final class AppPreferences {

    /**
     * Cleared entirely by clearSession, which removes everything read and written through this
     * field.
     */
    private static SharedPreferences tokenPrefs;
    /**
     * Neither clear method touches these flags, so they survive sign-out.
     */
    private static SharedPreferences staticPrefs;
    /**
     * Cleared only by clearLive.
     */
    private static SharedPreferences livePrefs;
    private static String tokenKey = "token";

    public static void init(Context context) {
        tokenPrefs = context.getSharedPreferences("TOKEN", Context.MODE_PRIVATE);
        staticPrefs = context.getSharedPreferences("static", Context.MODE_PRIVATE);
        livePrefs = context.getSharedPreferences("live", Context.MODE_PRIVATE);
    }

    public static void setToken(String newToken) {
        SharedPreferences.Editor editor = tokenPrefs.edit();
        editor.putString(tokenKey, newToken);
        editor.commit();
    }

    public static String getToken() {
        // Returns an empty string when no token has been saved, including after clearSession.
        return tokenPrefs.getString(tokenKey, "");
    }

    public static void setDaily(String daily) {
        SharedPreferences.Editor editor = tokenPrefs.edit();
        editor.putString("daily", daily);
        editor.commit();
    }

    public static String getDaily() {
        return tokenPrefs.getString("daily", "");
    }

    /**
     * Replaces the whole stored profile. Callers such as CouponLoader update one field by reading
     * the profile, changing it and writing it back.
     */
    public static void setUserData(UserProfile userData) {
        String userJson = new Gson().toJson(userData);
        SharedPreferences.Editor editor = tokenPrefs.edit();
        editor.putString("UserData", userJson);
        editor.commit();
    }

    public static UserProfile getUserData() {
        // Gson's fromJson returns null for an empty string, so null here means no profile is
        // stored. Each call parses again and returns a separate object.
        return (new Gson()).fromJson(tokenPrefs.getString("UserData", ""), UserProfile.class);
    }

    public static void setSessionData(PeriodResponse sessionData) {
        String sessionJson = new Gson().toJson(sessionData);
        SharedPreferences.Editor editor = tokenPrefs.edit();
        editor.putString("sessionData", sessionJson);
        editor.commit();
    }

    public static PeriodResponse getSessionData() {
        return (new Gson()).fromJson(tokenPrefs.getString("sessionData", ""), PeriodResponse.class);
    }

    public static void setScheduleLive(NotificationResponse scheduleLive) {
        String scheduleJson = new Gson().toJson(scheduleLive);
        SharedPreferences.Editor editor = tokenPrefs.edit();
        // The getter below reads the same key string, so both must change together or stored data
        // is lost.
        editor.putString("sceduleLive", scheduleJson);
        editor.commit();
    }

    public static NotificationResponse getScheduleLive() {
        return (new Gson()).fromJson(tokenPrefs.getString("sceduleLive", ""), NotificationResponse.class);
    }

    public static void markFirstLogin() {
        SharedPreferences.Editor editor = tokenPrefs.edit();
        // Kept in TOKEN, so clearSession removes it.
        editor.putBoolean("isFirstLogin", true);
        editor.commit();
    }

    public static boolean isOnboarding() {
        return staticPrefs.getBoolean("onboarding", false);
    }

    public static void setOnboarding() {
        SharedPreferences.Editor editor = staticPrefs.edit();
        editor.putBoolean("onboarding", true);
        editor.commit();
    }

    public static boolean isNeedUpdate() {
        // Defaults to true, so an update is reported as needed until setNeedUpdate(false) is
        // called. needUpdateInbox below works the same way.
        return staticPrefs.getBoolean("needUpdate", true);
    }

    public static void setNeedUpdate(boolean isUpdate) {
        SharedPreferences.Editor editor = staticPrefs.edit();
        editor.putBoolean("needUpdate", isUpdate);
        editor.commit();
    }

    public static boolean isNeedUpdateInbox() {
        return staticPrefs.getBoolean("needUpdateInbox", true);
    }

    public static void setNeedUpdateInbox(boolean isNeedUpdateInbox) {
        SharedPreferences.Editor editor = staticPrefs.edit();
        editor.putBoolean("needUpdateInbox", isNeedUpdateInbox);
        editor.commit();
    }

    public static boolean isNotif() {
        // Lives in TOKEN, so signing out resets it to its default of true.
        return tokenPrefs.getBoolean("notif", true);
    }

    public static void setNotif(boolean isNotif) {
        SharedPreferences.Editor editor = tokenPrefs.edit();
        editor.putBoolean("notif", isNotif);
        editor.commit();
    }

    public static int getDiff(){
        // Returns 0 when nothing is stored under "diff".
        return tokenPrefs.getInt("diff", 0);
    }

    public static void clearSession() {
        // Removes every key in the TOKEN file, including the profile and the notif setting. The
        // static and live files are untouched.
        SharedPreferences.Editor editor = tokenPrefs.edit();
        editor.clear();
        editor.commit();
    }

    public static QuestionDetail getQuestionLive() {
        // Returns null when no live question is stored, as with the other JSON getters.
        return (new Gson()).fromJson(livePrefs.getString("question_live", ""), QuestionDetail.class);
    }

    public static void setQuestionLive(QuestionDetail questionData) {
        String questionJSON = new Gson().toJson(questionData);
        SharedPreferences.Editor editor = livePrefs.edit();
        editor.putString("question_live", questionJSON);
        editor.commit();
    }

    public static void setScheduleData(QuizSession scheduleData) {
        String scheduleJson = new Gson().toJson(scheduleData);
        SharedPreferences.Editor editor = livePrefs.edit();
        editor.putString("scheduleData", scheduleJson);
        editor.commit();
    }

    public static QuizSession getScheduleData() {
        return (new Gson()).fromJson(livePrefs.getString("scheduleData", ""), QuizSession.class);
    }

    public static void setPassedQuestion(Boolean passedQuestion) {
        SharedPreferences.Editor editor = livePrefs.edit();
        // The Boolean argument is unboxed by putBoolean, so passing null throws a
        // NullPointerException.
        editor.putBoolean("passedQuestion", passedQuestion);
        editor.commit();
    }

    public static Boolean getPassedQuestion() {
        // Defaults to true when nothing is stored or after clearLive.
        return livePrefs.getBoolean("passedQuestion", true);
    }

    public static void setLiveEndTime(String liveEndTime) {
        SharedPreferences.Editor editor = livePrefs.edit();
        // Stored under the key "job", which the getter below reads.
        editor.putString("job", liveEndTime);
        editor.commit();
    }

    public static String getLiveEndTime() {
        return livePrefs.getString("job", "");
    }

    public static void clearLive() {
        SharedPreferences.Editor editor = livePrefs.edit();
        editor.clear();
        editor.commit();
    }
}
