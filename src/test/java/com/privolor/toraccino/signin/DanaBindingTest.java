/*
 * Robolectric tests of the DANA binding check between the main screen and DanaActivity, against an
 * ApiStandIn. A signed-in but unbound user on MainActivity is sent to DanaActivity with the type,
 * id and phone extras; its check button shows a toast while unbound and opens the main screen once
 * the account is bound. A bound account found when the main screen opens is stored and a pending
 * coin refresh runs, while a check with an unknown token ends the session at the login screen. The
 * helper started() skips other screens the activity starts.
 */
package com.privolor.toraccino.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.dana.DanaActivity;
import com.privolor.toraccino.activity.login.LoginActivity;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class DanaBindingTest {

    /** The first started activity of the given class, skipping others the screen may start. */
    private static Intent started(android.app.Activity from, Class<?> type) throws Exception {
        StandIns.waitFor(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            // Intents of other classes are dropped one per poll, so if a screen starts X and then
            // DanaActivity, the first poll discards X and the second finds the match.
            if (next != null && !next.getComponent().getClassName().equals(type.getName())) {
                shadowOf(from).getNextStartedActivity();
            }
            return next != null && next.getComponent().getClassName().equals(type.getName());
        });
        // The matching intent is only peeked inside the loop, so it is consumed here.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void unboundUserIsSentToDanaAndBindingThereOpensMain() throws Exception {
        ApiStandIn api = StandIns.api();
        ApiStandIn.User user = StandIns.signIn(api, "6281234567890", "Budi");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toDana = started(main, DanaActivity.class);
        assertEquals("login", toDana.getStringExtra("type"));
        // The extras carry the account id and the phone number with its 62 prefix.
        assertEquals(user.id, toDana.getStringExtra("id"));
        assertEquals("6281234567890", toDana.getStringExtra("phoneNumber"));

        DanaActivity dana = Robolectric.buildActivity(DanaActivity.class, toDana).setup().get();
        dana.findViewById(R.id.dana_check_btn).performClick();
        StandIns.waitFor(() -> "Akun DANA belum terhubung".equals(ShadowToast.getTextOfLatestToast()));
        // The stored user data keeps danaBinding false after an unbound check.
        assertFalse(AppPreferences.getUserData().danaBinding);

        // Flipping the flag on the account record lets the second check succeed.
        user.danaBinding = true;
        dana.findViewById(R.id.dana_check_btn).performClick();
        assertEquals(MainActivity.class.getName(), started(dana, MainActivity.class).getComponent().getClassName());
        assertTrue(AppPreferences.getUserData().danaBinding);
    }

    @Test
    public void bindingFoundOnResumeIsStoredAndPendingRefreshesRun() throws Exception {
        ApiStandIn api = StandIns.api();
        StandIns.signIn(api, "6281234567890", "Budi").danaBinding = true;
        // With need-update raised, the main screen must fetch the profile coins and then clear the
        // flag.
        AppPreferences.setNeedUpdate(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        StandIns.waitFor(() -> AppPreferences.getUserData().danaBinding);
        StandIns.waitFor(() -> api.requests.contains("GET user/get-profile-coin"));
        assertFalse(AppPreferences.isNeedUpdate());
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every started activity; none of them may be DanaActivity.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent().getClassName().equals(DanaActivity.class.getName()));
        }
    }

    @Test
    public void unauthorizedBindingCheckEndsTheSession() throws Exception {
        ApiStandIn api = StandIns.api();
        StandIns.signIn(api, "6281234567890", "Budi");
        // With the token map emptied, the token the app holds is no longer known, so the check is
        // unauthorized.
        api.usersByToken.clear();
        // This intent carries no id extra, unlike the one the main screen sends.
        Intent intent = new Intent().putExtra("type", "login").putExtra("phoneNumber", "6281234567890");
        DanaActivity dana = Robolectric.buildActivity(DanaActivity.class, intent).setup().get();
        dana.findViewById(R.id.dana_check_btn).performClick();

        started(dana, LoginActivity.class);
        assertEquals("Sesi anda telah berakhir silahkan masuk kembali", ShadowToast.getTextOfLatestToast());
    }
}
