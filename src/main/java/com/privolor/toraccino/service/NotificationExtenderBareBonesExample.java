/*
 * Decides for each incoming push whether to suppress its display, using the stored notification
 * preference.
 */
package com.privolor.toraccino.service;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.privolor.toraccino.util.AppPreferences;

public class NotificationExtenderBareBonesExample extends NotificationExtenderService {

    @Override
    public final boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        AppPreferences.init(getApplicationContext());
        // Returning true tells OneSignal to skip display, so notifications show only when isNotif
        // is true.
        return !AppPreferences.isNotif();
    }
}
