// Stand-in for the OneSignal 3.x SDK (com.onesignal), which is not served here: startInit(...) builds the
// settings, init() stores them with the opened/received handlers; setExternalUserId(...) keeps the id. No
// push service, no network work.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static class Builder {
        Context mContext;
        NotificationOpenedHandler mNotificationOpenedHandler;
        NotificationReceivedHandler mNotificationReceivedHandler;
        boolean mUnsubscribeWhenNotificationsAreDisabled;
        OSInFocusDisplayOption mDisplayOption = OSInFocusDisplayOption.InAppAlert;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mNotificationOpenedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            mNotificationReceivedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            mDisplayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            mUnsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
            OneSignal.init(this);
        }
    }

    static Builder mInitBuilder;
    static String externalUserId;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    private static void init(Builder builder) {
        mInitBuilder = builder;
    }

    public static void setExternalUserId(String externalId) {
        externalUserId = externalId;
    }

    public static void clearOneSignalNotifications() {
        // The stand-in shows no notifications, so there are none to clear.
    }
}
