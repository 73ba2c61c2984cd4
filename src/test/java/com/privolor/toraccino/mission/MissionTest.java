/*
 * Robolectric tests of the missions screen against an ApiStandIn, reading its counters, the
 * exchange dialogs and the signed-in account. openMissions signs a user in, clears the need-update
 * flag and waits until the exchange counter reads "0/10", so each test begins with the quotas
 * loaded. exchange() drives the exchange dialog by tag, and the tests then check the gold and
 * silver on the user record, the dialog texts, and whether the need-update flag was raised. One
 * test goes through the main screen and the mini game lobby first so the counters have plays to
 * count.
 */
package com.privolor.toraccino.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.activity.minigame.MiniGameEnterActivity;
import com.privolor.toraccino.activity.mission.MissionActivity;
import com.privolor.toraccino.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.ApiStandIn;

/** The missions screen: the day's quotas, counted from what the user did, exchanging gold coins for silver and watching an ad. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {
    private ApiStandIn api;
    private ApiStandIn.User user;
    /**
     * The screen opened in openMissions; the rotation and empty-reply tests build their own
     * screens instead.
     */
    private MissionActivity screen;

    @Before
    public void openMissions() throws Exception {
        api = StandIns.api();
        user = StandIns.signIn(api, "6281234567890", "Budi");
        AppPreferences.setNeedUpdate(false); // as the main screen leaves it after fetching the coins
        screen = Robolectric.buildActivity(MissionActivity.class).setup().get();
        // Waiting on the exchange counter shows that the quota reply has been applied before any
        // test reads the screen.
        StandIns.waitFor(() -> "0/10".equals(screen.exchangeLimit.getText().toString()));
    }

    private void exchange(int goldCoins) {
        screen.exchangeBtn.performClick();
        // Running the main looper commits the dialog fragment so the lookup by "exchange" finds
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("exchange");
        // Each plus press raises the amount by one gold coin, so exchange(3) asks for 3.
        for (int i = 0; i < goldCoins; i++) {
            dialog.getDialog().findViewById(R.id.plus_btn).performClick();
        }
        dialog.getDialog().findViewById(R.id.positiveButton).performClick();
        // Lets the confirm press's posted work run before the test polls for its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText(Fragment dialog, int id) {
        // The texts sit in the DialogFragment's Dialog, so they are read from getDialog(), not
        // from the fragment's view.
        return ((TextView) ((DialogFragment) dialog).getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void countersShowTheQuotasAndExchangingGoldReloadsThem() throws Exception {
        // Each counter reads used/limit: daily 1, ads 5, mini game 3, share 1, live quiz 1.
        assertEquals("0/1", screen.dailyLimit.getText().toString());
        assertEquals("0/5", screen.adsLimit.getText().toString());
        assertEquals("0/3", screen.miniLimit.getText().toString());
        assertEquals("0/1", screen.shareLimit.getText().toString());
        assertEquals("0/1", screen.liveQuizLimit.getText().toString());

        user.gold = 5;
        // 3 of 5 gold exchanged leaves 2 gold and adds 300 silver, 100 silver per gold coin, with
        // the counter at 3/10.
        exchange(3);
        StandIns.waitFor(() -> "3/10".equals(screen.exchangeLimit.getText().toString()));
        assertEquals(2, user.gold);
        assertEquals(300, user.silver);
        Fragment success = screen.getSupportFragmentManager().findFragmentByTag("successExchange");
        assertEquals("Kamu telah menukarkan 3 Gold Coin menjadi 300 Silver Coin", dialogText(success, R.id.content));
        assertTrue(AppPreferences.isNeedUpdate());
    }

    @Test
    public void anExchangeTheServerRefusesShowsItsMessage() throws Exception {
        // 2 gold cannot cover a request for 3, so the server refuses and gold, counter and flag
        // stay as they were.
        user.gold = 2;
        exchange(3);
        StandIns.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("fail_redeem") != null);
        Fragment fail = screen.getSupportFragmentManager().findFragmentByTag("fail_redeem");
        assertEquals("Gold Coin yang kamu punya", dialogText(fail, R.id.content));
        assertEquals("Tidak mencukupi untuk ditukar", dialogText(fail, R.id.rewardText));
        assertEquals(2, user.gold);
        assertEquals("0/10", screen.exchangeLimit.getText().toString());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("successExchange"));
        assertFalse(AppPreferences.isNeedUpdate());
    }

    @Test
    public void anEmptyReplyToTheExchangeOrTheQuotasShowsTheFailDialog() throws Exception {
        // The exchange reply body is the literal text null.
        api.on("POST", "user/convert-coin", call -> "null");
        user.gold = 1;
        exchange(1);
        StandIns.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("fail_redeem") != null);
        assertEquals("Redeem fail", dialogText(screen.getSupportFragmentManager().findFragmentByTag("fail_redeem"), R.id.content));

        // The quota load on a new screen gets the same null body and also ends in the fail_redeem
        // dialog.
        api.on("GET", "user/daily-mission", call -> "null");
        MissionActivity missions = Robolectric.buildActivity(MissionActivity.class).setup().get();
        StandIns.waitFor(() -> missions.getSupportFragmentManager().findFragmentByTag("fail_redeem") != null);
        assertEquals("Redeem fail", dialogText(missions.getSupportFragmentManager().findFragmentByTag("fail_redeem"), R.id.content));
    }

    @Test
    public void theExchangeDialogAndItsSuccessDialogOutliveARotation() throws Exception {
        user.gold = 1;
        ActivityController<MissionActivity> missions = Robolectric.buildActivity(MissionActivity.class).setup();
        missions.get().exchangeBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rotation comes before the plus press, so the restored dialog fragment must still
        // hold working buttons.
        missions.recreate();
        DialogFragment dialog = (DialogFragment) missions.get().getSupportFragmentManager().findFragmentByTag("exchange");
        dialog.getDialog().findViewById(R.id.plus_btn).performClick();
        dialog.getDialog().findViewById(R.id.positiveButton).performClick();
        StandIns.waitFor(() -> "1/10".equals(missions.get().exchangeLimit.getText().toString()));
        // 1 gold exchanged leaves 0 gold, and the success dialog reports 100 silver.
        assertEquals(0, user.gold);

        // A second rotation must keep the success dialog with its text.
        missions.recreate();
        Fragment success = missions.get().getSupportFragmentManager().findFragmentByTag("successExchange");
        assertEquals("Kamu telah menukarkan 1 Gold Coin menjadi 100 Silver Coin", dialogText(success, R.id.content));
    }

    @Test
    public void theDailyLoginClaimedOnTheMainScreenAndAMiniGamePlayedAreCounted() throws Exception {
        // A bound account lets the main screen stay on and show the daily login dialog.
        user.danaBinding = true;
        AppPreferences.setOnboarding();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StandIns.waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("success_daily") != null);
        // The main screen is torn down once its daily claim has shown.
        main.pause().stop().destroy();

        // Every media source reports 10 minutes here, since setUp in this class sets no durations.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        MiniGameEnterActivity lobby = Robolectric.buildActivity(MiniGameEnterActivity.class).setup().get();
        lobby.findViewById(R.id.startGame).performClick();
        StandIns.waitFor(() -> shadowOf(lobby).getNextStartedActivityForResult() != null);

        MissionActivity missions = Robolectric.buildActivity(MissionActivity.class).setup().get();
        // The daily claim fills its single slot and the one join counts as 1 of 3 mini game plays.
        StandIns.waitFor(() -> "1/1".equals(missions.dailyLimit.getText().toString()));
        assertEquals("1/3", missions.miniLimit.getText().toString());
    }

    @Test
    public void watchingAnAdOpensTheVideoAndRaisesTheAdsCounter() throws Exception {
        screen.watchBtn.performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        // The watch button starts an ACTION_VIEW intent with a vnd.youtube URI.
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("vnd.youtube:1FfDmmObU-U", video.getDataString());

        StandIns.waitFor(() -> "1/5".equals(screen.adsLimit.getText().toString()));
        // One ad counted adds 5 silver and raises the need-update flag.
        assertEquals(5, user.silver);
        assertTrue(AppPreferences.isNeedUpdate());
    }
}
