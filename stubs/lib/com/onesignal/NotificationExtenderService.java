// Stand-in for the OneSignal 3.x SDK (com.onesignal), which is not served here: the base of an app's
// notification extender. Subclasses decide in onNotificationProcessing(...) whether a received push is
// suppressed (true) or shown (false). The stand-in receives no pushes itself; the hook is called by
// whoever hands it an OSNotificationReceivedResult. No network work.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class NotificationExtenderService extends Service {

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
