// Stand-in for the OneSignal 3.x SDK (com.onesignal), which is not served here: a received notification as
// handed to NotificationReceivedHandler. The app reads none of its fields, so it carries none.
package com.onesignal;

public class OSNotification {
}
