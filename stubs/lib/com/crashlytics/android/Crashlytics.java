// Stand-in for Crashlytics (com.crashlytics.android), which is not served here: the kit handed to
// Fabric.with(...); log(...) and logException(...) write to android.util.Log instead of a crash report.
// Own code, no network work.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {

    private static final String TAG = "Crashlytics";

    public Crashlytics() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logged exception", throwable);
    }
}
