package com.privolor.toraccino.service;

import com.onesignal.w;
import com.privolor.toraccino.util.AppPreferences;

public class NotificationExtenderBareBonesExample extends w {

    @Override
    public final boolean e() {
        // Preferences are initialized before they are read; the result is the inverse of isNotif.
        AppPreferences.init(getApplicationContext());
        return !AppPreferences.isNotif();
    }
}
