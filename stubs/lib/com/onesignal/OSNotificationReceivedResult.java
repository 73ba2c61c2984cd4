// Stand-in for the OneSignal 3.x SDK (com.onesignal), which is not served here: the received notification
// that NotificationExtenderService.onNotificationProcessing(...) is handed. The app reads none of its
// fields, so it carries none.
package com.onesignal;

public class OSNotificationReceivedResult {
}
