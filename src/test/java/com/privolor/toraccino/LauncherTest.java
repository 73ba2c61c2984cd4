/*
 * Robolectric tests of the app's entry points. The manifest's single launcher must be
 * SplashActivity, showing an ended-program dialog whose close button finishes it, and
 * OverloadActivity must finish on back.
 */
package com.privolor.toraccino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.privolor.toraccino.activity.overload.OverloadActivity;
import com.privolor.toraccino.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsProgramEndedDialogAndDismissFinishesSplash() throws Exception {
        // Limits resolution to this package, so the test follows the manifest instead of naming
        // the activity class.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, PackageManager.MATCH_ALL);
        // Exactly one launcher entry is allowed, and the SplashActivity cast below fails for any
        // other class.
        assertEquals(1, launchers.size());
        String name = launchers.get(0).activityInfo.name;

        ActivityController<?> controller = Robolectric.buildActivity(
                Class.forName(name).asSubclass(android.app.Activity.class)).setup();
        SplashActivity splash = (SplashActivity) controller.get();
        // Runs tasks queued on the main looper during setup, such as fragment commits, before the
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag("successExchange");
        assertNotNull(dialog);
        TextView content = dialog.getDialog().findViewById(R.id.content);
        // Only the start of the text is compared, so further lines of the message may change
        // freely.
        assertTrue(content.getText().toString().startsWith("Toraccino Auto Kaya Sudah Berakhir!"));

        dialog.getDialog().findViewById(R.id.close_btn).performClick();
        // The finish triggered by the click is checked only after queued work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void overloadScreenShowsAndBackLeavesTheApp() {
        OverloadActivity overload = Robolectric.buildActivity(OverloadActivity.class).setup().get();
        assertNotNull(overload.findViewById(android.R.id.content));
        // Back on this screen must finish the activity rather than lead to another screen.
        overload.onBackPressed();
        assertTrue(overload.isFinishing());
    }
}
