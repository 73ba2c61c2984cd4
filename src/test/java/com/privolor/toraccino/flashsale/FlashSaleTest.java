/*
 * Checks the flash-sale screen against ApiStandIn at a chosen local time of day. Before each test
 * the default time zone is shifted so that it is about 14:30 locally, which keeps session 1
 * (14:00-15:00) open, and after each test the original zone is restored. Most tests reach the
 * screen through firstItem, which builds the activity once and waits for its three pages. The page
 * helper reads fragments by their position in the fragment manager, and dialogs are found by the
 * tags "join" and "generic". The tests cover joining and its cost in gold, refusals, the
 * countdown, a rotation with an open dialog, server failures and a schedule reply without its
 * list.
 */
package com.privolor.toraccino.flashsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.flashitem.FlasIhtemActivity;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest {
    /**
     * Captured when the instance is created, before openSessionOne changes the zone, so
     * restoreZone can put the real one back.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    private ApiStandIn api;
    private ActivityController<FlasIhtemActivity> controller;
    private FlasIhtemActivity activity;

    /** Session 1 (14:00-15:00 device time) is open: the device zone is chosen so that it is about 14:30 now. */
    @Before
    public void openSessionOne() throws Exception {
        // Minutes since midnight UTC. The offset moves that to minute 870 (14:30). Example: at
        // 09:10 UTC, minuteOfDay is 550, the offset is +320 minutes (+5:20), and local time is
        // 14:30. At 23:00 UTC, 1380 gives -510 minutes (-8:30).
        long minuteOfDay = System.currentTimeMillis() / 60000 % 1440;
        TimeZone.setDefault(new SimpleTimeZone((int) (14 * 60 + 30 - minuteOfDay) * 60000, "flash"));
        // The server is set up after the zone change, so anything it works out from the local
        // clock already uses the shifted zone.
        api = StandIns.api();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void joinsAnOpenSessionsItemAndListsWinners() throws Exception {
        ApiStandIn.User user = StandIns.signIn(api, "6281100000001", "Budi");
        user.gold = 5;
        // The same user JSON is copied into AppPreferences so the app's local profile also shows 5
        // gold.
        AppPreferences.setUserData(new Gson().fromJson(api.gson.toJson(user.json()), UserProfile.class));
        // The flag is cleared here, so the assertion after the join shows that the join set it
        // again.
        AppPreferences.setNeedUpdate(false);
        View row = firstItem(0);
        assertEquals("Tumbler Kopi", text(row, R.id.itemName));
        assertEquals("3", text(row, R.id.descriptionItem));

        row.findViewById(R.id.joinBtn).performClick();
        StandIns.waitFor(() -> dialog("join") != null);
        dialog("join").getDialog().findViewById(R.id.positiveButton).performClick();
        StandIns.waitFor(() -> dialog("generic") != null);
        assertEquals("Selamat!", dialogText(R.id.title));
        // One join costs one gold: 5 becomes 4 on the server.
        assertEquals(4, user.gold);
        assertTrue(AppPreferences.isNeedUpdate());

        activity.findViewById(R.id.winner).performClick();
        // The winners page is the third fragment (index 2).
        RecyclerView winners = page(2).getView().findViewById(R.id.recyclerview);
        StandIns.waitFor(() -> winners.getChildCount() > 0);
        assertEquals("Smartwatch", text(winners.getChildAt(0), R.id.prize));
        assertEquals("2024-05-20 | Sesi 14:00 WIB", text(winners.getChildAt(0), R.id.date));
        assertEquals("2024-05-20 | Sesi 21:00 WIB", text(winners.getChildAt(1), R.id.date));
    }

    @Test
    public void joinRefusesAClosedSessionAndAnEmptyGoldBalance() throws Exception {
        // This user's gold is never set, so the join is refused for lack of gold before the
        // session is considered.
        StandIns.signIn(api, "6281100000002", "Sari");
        firstItem(0).findViewById(R.id.joinBtn).performClick();
        StandIns.waitFor(() -> dialog("generic") != null);
        assertEquals("tidak mencukupi untuk melakukan penukaran ini", dialogText(R.id.notifyText));
        dialog("generic").getDialog().findViewById(R.id.close_btn).performClick();
        // Waiting for the dialog to go away keeps the next "generic" check from finding the old
        // dialog.
        StandIns.waitFor(() -> dialog("generic") == null);

        // dec_btn, then page index 1: an item from a session that is not open yet, refused with a
        // "belum bisa" message.
        activity.findViewById(R.id.dec_btn).performClick();
        firstItem(1).findViewById(R.id.joinBtn).performClick();
        StandIns.waitFor(() -> dialog("generic") != null);
        assertTrue(dialogText(R.id.content).contains("belum bisa"));
    }

    @Test
    public void countdownShowsTheTimeLeftInTheSession() throws Exception {
        StandIns.signIn(api, "6281100000003", "Rudi");
        // Built directly because no item row is needed, so firstItem is never called and activity
        // stays set for this test.
        activity = Robolectric.buildActivity(FlasIhtemActivity.class).setup().get();
        TextView countdown = activity.findViewById(R.id.flashCountdown);
        StandIns.waitFor(() -> countdown.getVisibility() == View.VISIBLE);

        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 15);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        // End of session 1 in the shifted zone, about 1800 s away when the time is 14:30:00.
        long secondsLeft = (end.getTimeInMillis() - System.currentTimeMillis()) / 1000;
        String[] shown = countdown.getText().toString().split(" : ");
        // The text is "HH : MM : SS". For example, "00 : 29 : 55" gives 1795 seconds.
        long shownSeconds = Long.parseLong(shown[0]) * 3600 + Long.parseLong(shown[1]) * 60 + Long.parseLong(shown[2]);
        // The text was set at the last tick, a little before this reading of the clock.
        assertTrue(countdown.getText() + " for " + secondsLeft + " s", shownSeconds >= secondsLeft && shownSeconds - secondsLeft <= 10);
    }

    @Test
    public void aRecreatedScreenKeepsItsPagesAndTheOpenJoinDialog() throws Exception {
        ApiStandIn.User user = signInWithGold("6281100000004");
        firstItem(0).findViewById(R.id.joinBtn).performClick();
        StandIns.waitFor(() -> dialog("join") != null);

        // The old instance is destroyed, so activity has to point at the new one. The join dialog
        // survives because the fragment manager restores it with its tag.
        controller.recreate(); // rotation
        activity = controller.get();
        assertEquals("Tumbler Kopi", text(firstItem(0), R.id.itemName));
        dialog("join").getDialog().findViewById(R.id.positiveButton).performClick();
        StandIns.waitFor(() -> dialog("generic") != null);
        assertEquals("Selamat!", dialogText(R.id.title));
        assertEquals(4, user.gold);
    }

    @Test
    public void aFailedOrUnreachableServerIsToldAndStopsTheRefresh() throws Exception {
        signInWithGold("6281100000005");
        View row = firstItem(0);
        // Every join now gets a 500 reply. join() asserts the generic system-error text for it.
        api.on("POST", "flashsale/join", call -> new ApiStandIn.Reply(500, ApiStandIn.error("database down")));
        join(row);
        dialog("generic").getDialog().findViewById(R.id.close_btn).performClick();
        StandIns.waitFor(() -> dialog("generic") == null);

        // With the server stopped, the second join has to show the same system-error text as the
        // 500.
        api.stop();
        join(row);
        // Page 0 and page 2 are pulled; page 1 is skipped.
        for (int page = 0; page <= 2; page += 2) { // a pull on the session page, then on the winners
            SwipeRefreshLayout swipe = page(page).getView().findViewById(R.id.swipeRefresh);
            StandIns.pull(swipe);
            // The wait ends only if the failed reload turns its spinner off.
            StandIns.waitFor(() -> !swipe.isRefreshing());
        }
        // showedToast checks every toast shown in the test, not only the last one.
        assertTrue(ShadowToast.showedToast("Koneksi internet error"));
    }

    @Test
    public void aScheduleReplyWithoutItsListStillBuildsThePages() throws Exception {
        StandIns.signIn(api, "6281100000006", "Sari");
        // The reply has a status and a message but no schedule list.
        api.on("GET", "flashsale/today-schedule", call -> ApiStandIn.map("status", "success", "message", "OK"));
        activity = Robolectric.buildActivity(FlasIhtemActivity.class).setup().get();
        // Even without a list, all three pages must be created, and page 0 must show its empty
        // text.
        StandIns.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() >= 3
                && page(0).getView().findViewById(R.id.textNoMutation).getVisibility() == View.VISIBLE);
    }

    /**
     * Unlike the first test, this leaves the need-update flag alone.
     */
    private ApiStandIn.User signInWithGold(String phoneNumber) {
        ApiStandIn.User user = StandIns.signIn(api, phoneNumber, "Budi");
        user.gold = 5;
        AppPreferences.setUserData(new Gson().fromJson(api.gson.toJson(user.json()), UserProfile.class));
        return user;
    }

    /** Confirms joining with the row's product and waits for the message, a system error here. */
    private void join(View row) throws Exception {
        row.findViewById(R.id.joinBtn).performClick();
        StandIns.waitFor(() -> dialog("join") != null);
        dialog("join").getDialog().findViewById(R.id.positiveButton).performClick();
        StandIns.waitFor(() -> dialog("generic") != null);
        assertEquals("Terjadi kesalahan pada sistem", dialogText(R.id.content));
    }

    /** Starts the flash-sale screen (once) and returns the first item row of the given session page. */
    private View firstItem(int page) throws Exception {
        // Only the first call in a test builds the screen; later calls reuse it, and so does the
        // rotated instance once activity is reassigned.
        if (activity == null) {
            controller = Robolectric.buildActivity(FlasIhtemActivity.class).setup();
            activity = controller.get();
            // page(index) reads the fragment list by position, so all three pages must be attached
            // first.
            StandIns.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() >= 3);
        }
        RecyclerView items = page(page).getView().findViewById(R.id.flashItemRecycler);
        // getChildAt(0) returns null until a row is bound, hence the wait.
        StandIns.waitFor(() -> items.getChildCount() > 0);
        return items.getChildAt(0);
    }

    private Fragment page(int index) {
        return activity.getSupportFragmentManager().getFragments().get(index);
    }

    private DialogFragment dialog(String tag) {
        // Returns null when no fragment has the tag, which the dialog waits depend on.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String dialogText(int id) {
        // Always reads from the "generic" message dialog, never from the join dialog.
        return ((TextView) dialog("generic").getDialog().findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
