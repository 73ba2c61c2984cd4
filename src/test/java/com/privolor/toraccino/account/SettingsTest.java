/*
 * Checks the settings screen in two ways. The notification switch is stored in AppPreferences and
 * changes what the OneSignal extender service returns for an incoming push. The terms button opens
 * TnCActivity, whose WebView shows HTML served by ApiStandIn. Both tests sign in first so the
 * screen has a user.
 */
package com.privolor.toraccino.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.webkit.WebView;
import android.widget.TextView;

import com.onesignal.OSNotificationReceivedResult;
import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.setting.SettingActivity;
import com.privolor.toraccino.activity.tnc.TnCActivity;
import com.privolor.toraccino.service.NotificationExtenderBareBonesExample;
import com.privolor.toraccino.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchIsStoredAndTheExtenderThenSuppressesPushes() throws Exception {
        ApiStandIn api = StandIns.api();
        StandIns.signIn(api, "6281234567890", "Budi");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The extender service is only created, not started; its processing method is called
        // directly below.
        NotificationExtenderBareBonesExample extender =
                Robolectric.buildService(NotificationExtenderBareBonesExample.class).create().get();
        SwitchCompat notif = settings.findViewById(R.id.switch_notif);
        assertEquals("v.2.3.200414002", ((TextView) settings.findViewById(R.id.versionApp)).getText().toString());
        assertTrue(notif.isChecked());
        // OneSignal shows a push when the extender returns false. With the switch on, pushes still
        // come through.
        assertFalse(extender.onNotificationProcessing(new OSNotificationReceivedResult()));

        // One click turns the switch off, and that must be written to AppPreferences straight
        // away.
        notif.performClick();

        assertFalse(AppPreferences.isNotif());
        // After the switch is turned off, the same call returns true, so OneSignal does not show
        // the push.
        assertTrue(extender.onNotificationProcessing(new OSNotificationReceivedResult()));
    }

    @Test
    public void termsShowTheStandInHtml() throws Exception {
        ApiStandIn api = StandIns.api();
        StandIns.signIn(api, "6281234567890", "Budi");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StandIns.advance(1000);
        settings.findViewById(R.id.tncBtn).performClick();
        // Robolectric records the started intent without launching it, so the terms activity is
        // built here from that intent.
        Intent next = shadowOf(settings).getNextStartedActivity();
        TnCActivity terms = Robolectric.buildActivity(TnCActivity.class, next).setup().get();

        WebView web = terms.findViewById(R.id.webview);
        // The HTML arrives from the server after the activity is set up, so the wait ends only
        // after loadDataWithBaseURL has been called.
        StandIns.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<h1>Syarat dan Ketentuan</h1><p>Koin yang didapat dari kuis tidak dapat diuangkan.</p>",
                shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
