/*
 * Robolectric tests of the main screen's Account tab. They cover profile text from the stored
 * user, a coupon count fetched once per visit, commas in names and sign-out. Each test calls
 * StandIns.api and StandIns.signIn so the server and stored token exist before openAccountTab
 * builds MainActivity.
 */
package com.privolor.toraccino.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.login.LoginActivity;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

    /** The main screen opened on the Account tab (tab 4), as the "page" extra picks it. */
    static ActivityController<MainActivity> openAccountTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", 4);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static String text(MainActivity main, int id) {
        // Assumes id names a TextView on the current screen; a missing view throws
        // NullPointerException.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoredProfileAndStandInCouponCount() throws Exception {
        ApiStandIn api = StandIns.api();
        ApiStandIn.User user = StandIns.signIn(api, "6281234567890", "Budi");
        MainActivity main = openAccountTab().get();

        // The double space after the comma is part of the expected greeting.
        assertEquals("Halo,  Budi", text(main, R.id.username_txt));
        assertEquals("Phone ID : 6281234567890", text(main, R.id.phone_id_txt));
        assertEquals("Member ID : " + user.id, text(main, R.id.member_id_txt));
        // The count arrives from ApiStandIn on a network thread, so waitFor keeps draining the
        // main looper until the view shows 12.
        StandIns.waitFor(() -> text(main, R.id.numCouponTxt).equals("12"));
        // The fetched count is also written into the stored profile, not only onto the screen.
        assertEquals(12, AppPreferences.getUserData().couponCount);
        // Refreshed at most every five minutes: one request for this visit.
        assertEquals(1, api.requests.stream().filter("GET user/get-profile-coupon"::equals).count());
    }

    @Test
    public void nameWithCommaKeepsItsSecondWord() throws Exception {
        StandIns.signIn(StandIns.api(), "6281234567890", "Budi, Santoso");
        // The comma in the full name is dropped and both words kept, so "Budi, Santoso" becomes
        // "Budi Santoso".
        assertEquals("Halo,  Budi Santoso", text(openAccountTab().get(), R.id.username_txt));
    }

    @Test
    public void signOutClearsSessionAndOpensLogin() throws Exception {
        ApiStandIn api = StandIns.api();
        StandIns.signIn(api, "6281234567890", "Budi");
        MainActivity main = openAccountTab().get();

        main.findViewById(R.id.signOut).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After sign-out the token reads back as an empty string and the profile as null.
        assertEquals("", AppPreferences.getToken());
        assertNull(AppPreferences.getUserData());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK must be set so that back from the login screen cannot return to the
        // signed-out main screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
