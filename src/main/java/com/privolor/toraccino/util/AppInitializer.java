/*
 * OneSignal calls notificationReceived once for each notification it delivers, and the handler
 * only writes a debug log line tagged AppInitializer.
 */
package com.privolor.toraccino.util;

import android.content.Context;
import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * OneSignal handler for notifications received while the app runs.
 */
public class AppInitializer implements OneSignal.NotificationReceivedHandler {

    public AppInitializer(Context context) {
    }

    @Override
    public void notificationReceived(OSNotification notification) {
        // Logs the event alone, not the notification's contents.
        Log.d("AppInitializer", "notification received");
    }
}
