/*
 * Checks the profile edit form against the ApiStandIn server: one saved edit, and two ways a save
 * can fail. The first test reaches the form the way a user does, through the account tab's edit
 * button and the intent MainActivity starts. After saving it checks the server-side user, the
 * locally stored profile and the greeting shown once the main screen resumes. The other tests
 * build the form directly: an email without a domain suffix must stop the save before any request,
 * and an error reply must leave the form open with a failure toast.
 */
package com.privolor.toraccino.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.edit.EditProfileActivity;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * The view with this id must be an EditText, or the cast throws ClassCastException.
     */
    static void fill(EditProfileActivity edit, int id, String value) {
        ((EditText) edit.findViewById(id)).setText(value);
    }

    /**
     * Fills every field the save needs except the name, with a fixed address. Only the email
     * varies, so each test decides whether validation passes.
     */
    static void fillAddress(EditProfileActivity edit, String email) {
        fill(edit, R.id.emailEdt, email);
        fill(edit, R.id.addressEdt, "Jl. Merdeka 1");
        fill(edit, R.id.cityEdt, "Bandung");
        fill(edit, R.id.districtEdt, "Coblong");
        fill(edit, R.id.postEdt, "40132");
    }

    @Test
    public void editedProfileReachesStandInAndIsShownAfter() throws Exception {
        ApiStandIn api = StandIns.api();
        ApiStandIn.User user = StandIns.signIn(api, "6281234567890", "Budi");
        // The controller is kept so the same main screen can be paused and resumed after the save.
        ActivityController<MainActivity> main = AccountTabTest.openAccountTab();
        main.get().findViewById(R.id.edit_btn).performClick();
        // Building the form from the intent MainActivity started hands it the same extras a real
        // tap would.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // The form opens filled with the phone number and name given at sign-in.
        assertEquals("6281234567890", ((EditText) edit.findViewById(R.id.phoneNumber)).getText().toString());
        assertEquals("Budi", ((EditText) edit.findViewById(R.id.fullName)).getText().toString());

        fill(edit, R.id.fullName, "Budi Santoso");
        fillAddress(edit, "budi@example.com");
        edit.findViewById(R.id.saveEdit).performClick();
        // A successful save finishes the activity, so the wait ends only after the server has
        // replied.
        StandIns.waitFor(edit::isFinishing);

        // These fields are read from the server's own user object, which shows that the request
        // carried them.
        assertEquals("Budi Santoso", user.fullName);
        assertEquals("budi@example.com", user.email);
        assertEquals("40132", user.postcode);
        // The city is read from AppPreferences, so the saved profile was also written to local
        // storage.
        assertEquals("Bandung", AppPreferences.getUserData().city);
        // Pausing and resuming the main screen makes it show the new name. The expected greeting
        // has two spaces after the comma.
        main.pause().resume();
        assertEquals("Halo,  Budi Santoso", AccountTabTest.text(main.get(), R.id.username_txt));
    }

    @Test
    public void invalidEmailShowsItsMessageAndSendsNothing() throws Exception {
        ApiStandIn api = StandIns.api();
        StandIns.signIn(api, "6281234567890", "Budi");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();

        fillAddress(edit, "budi@example");
        edit.findViewById(R.id.saveEdit).performClick();
        // Running the main looper and then waiting 300 ms gives any request the click might start
        // time to reach the server before the empty check.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);

        assertEquals("Email yang anda masukkan tidak valid", ShadowToast.getTextOfLatestToast());
        // No request at all proves the email check runs before anything is sent.
        assertTrue(api.requests.isEmpty());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void errorStatusShowsFailureAndKeepsTheForm() throws Exception {
        ApiStandIn api = StandIns.api();
        StandIns.signIn(api, "6281234567890", "Budi");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        fillAddress(edit, "budi@example.com");
        // A path the stand-in does not know: it answers 404 {"status":"error"}.
        System.setProperty("toraccino.api.url", api.url() + "v0/");

        edit.findViewById(R.id.saveEdit).performClick();
        StandIns.waitFor(() -> "Gagal memperbaharui data".equals(ShadowToast.getTextOfLatestToast()));

        // The progress dialog must be closed on failure, not left over the form.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
    }
}
