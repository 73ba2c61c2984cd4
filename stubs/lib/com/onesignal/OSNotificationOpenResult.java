// Stand-in for the OneSignal 3.x SDK (com.onesignal), which is not served here: what
// NotificationOpenedHandler.notificationOpened(...) receives. The app reads none of its fields, so it
// carries none.
package com.onesignal;

public class OSNotificationOpenResult {
}
