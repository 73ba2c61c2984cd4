/*
 * Drives MainActivity through start(page). That helper builds the activity with a "page" extra,
 * adds its controller to started and idles the main looper. leave() later destroys every started
 * screen and restores the default time zone, which one test changes. signedIn() prepares a server
 * user with danaBinding set, whose coins, silver and unread inbox each test adjusts. count()
 * tallies recorded API requests, so tests can check that banners and the daily login reach the
 * server only once. The tests cover coin labels, the inbox badge, banners and the schedule
 * countdown, the daily reward, onboarding, the sign-in redirect and rotation.
 */
package com.privolor.toraccino.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.login.LoginActivity;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.adapter.ImageSliderAdapter;
import com.privolor.toraccino.fragment.home.HomeFragment;
import com.privolor.toraccino.manager.MyBroadcastReceiver;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Read when the test object is made, so leave() can restore the zone after a test sets
     * another.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StandIns.api();
    }

    @After
    public void leave() {
        // Left resumed, the screens would still take EventBus events and timer ticks in later tests.
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        TimeZone.setDefault(zone);
    }

    @Test
    public void opensOnTheNamedTabWithCoinsAndBadgeFromServer() throws Exception {
        ApiStandIn.User user = signedIn();
        user.gold = 12345;
        user.silver = 800;
        user.unreadInbox = 4;
        // The live end time is one minute ahead, formatted with DateUtils.ISO_PATTERN.
        AppPreferences.setLiveEndTime(new SimpleDateFormat(DateUtils.ISO_PATTERN).format(new Date(System.currentTimeMillis() + 60000)));
        ActivityController<MainActivity> controller = start(3);
        MainActivity main = controller.get();

        // The badge comes from the server's unread count, so the test waits for it before the
        // other checks.
        StandIns.waitFor(() -> "4".equals(badge(main)));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(3, bottomNavigation(main).getCurrentItem());
        // 12345 gold shows as "12K", so thousands are cut, not rounded to a decimal. 800 shows as
        // is.
        assertEquals("12K", text(main, R.id.gold_txt));
        assertEquals("800", text(main, R.id.silver_txt));

        // Back on the screen with the live show still running, an alarm is set for its end; when it
        // fires, the coins are fetched again.
        controller.pause().resume();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(MyBroadcastReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The server value changes before the alarm fires, so "20K" can only come from a new
        // fetch.
        user.gold = 20000;
        alarm.operation.send();
        StandIns.waitFor(() -> "20K".equals(text(main, R.id.gold_txt)));
        // Firing the alarm also clears the stored end time to an empty string.
        assertEquals("", AppPreferences.getLiveEndTime());
    }

    @Test
    public void homeShowsPublishedBannersAndScheduleCountdown() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
        signedIn();
        MainActivity first = start(0).get();
        StandIns.waitFor(() -> first.findViewById(R.id.slider).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("banner-kuis-live.png", "banner-voucher.png", "banner-mini-game.png"),
                sliderAdapter(first).imageUrls);
        // Before any schedule is stored, the countdown is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.liveCountDown).getVisibility());

        first.presenter.refreshSchedule();
        StandIns.waitFor(() -> AppPreferences.getScheduleLive() != null);
        MainActivity second = start(0).get();
        StandIns.advance(1000);
        assertEquals(View.VISIBLE, second.findViewById(R.id.liveCountDown).getVisibility());
        // The regex allows 00 to 03 hours and two-digit minutes and seconds. The text is passed as
        // the assertion message so a failure shows it.
        assertTrue(text(second, R.id.liveCountDown), text(second, R.id.liveCountDown).matches("0[0-3] : [0-5]\\d : [0-5]\\d"));
        // Within five minutes the banners come from the cache, not from the server again.
        assertEquals(3, sliderAdapter(second).imageUrls.size());
        // Two screens but one banner GET, so the second screen read the cache.
        assertEquals(1, count("GET banner/banner-list"));
    }

    @Test
    public void coinLabelsShowThousandsAsKAndNoneAsDash() throws Exception {
        ApiStandIn.User user = signedIn();
        UserProfile stored = AppPreferences.getUserData();
        // Null coin amounts in the stored profile make both labels show "-".
        stored.goldCoinAmount = null;
        stored.silverCoinAmount = null;
        AppPreferences.setUserData(stored);
        user.gold = 10000;
        user.silver = 9999;
        // Only create() runs, so the labels are read before the later start and resume lead to the
        // server fetch.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        started.add(controller);
        MainActivity main = controller.get();
        assertEquals("-", text(main, R.id.gold_txt));
        assertEquals("-", text(main, R.id.silver_txt));

        controller.start().postCreate(null).resume().visible();
        StandIns.waitFor(() -> "10K".equals(text(main, R.id.gold_txt)));
        // 10000 becomes "10K" while 9999 stays as is, so the K form starts at ten thousand.
        assertEquals("9999", text(main, R.id.silver_txt));
    }

    @Test
    public void dailyLoginRewardIsCheckedOnlyOnceADay() throws Exception {
        signedIn();
        // Without this call, the first screen shows onboarding and holds back the daily login, as
        // the onboarding test shows.
        AppPreferences.setOnboarding();
        MainActivity first = start(0).get();
        StandIns.waitFor(() -> first.getSupportFragmentManager().findFragmentByTag("success_daily") != null);
        StandIns.waitFor(() -> "10".equals(text(first, R.id.silver_txt)));

        MainActivity second = start(0).get();
        // The sleep and idle give any request from the second screen time to finish and post its
        // result before the checks.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("success_daily"));
        assertEquals(1, count("POST user/do-daily-login"));
    }

    @Test
    public void onboardingShowsOnlyOnTheFirstStart() throws Exception {
        signedIn();
        MainActivity first = start(0).get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.firt_login).getVisibility());
        // Seven dots: six next clicks move through pages 1 to 6, and the seventh hides the
        // onboarding.
        assertEquals(7, ((ViewGroup) first.findViewById(R.id.SliderDots)).getChildCount());
        for (int page = 1; page <= 6; page++) {
            first.findViewById(R.id.next).performClick();
            assertEquals(page, ((ViewPager) first.findViewById(R.id.viewPagerOnBoard)).getCurrentItem());
        }
        // The daily login is not posted while onboarding is still showing.
        assertEquals(0, count("POST user/do-daily-login"));
        first.findViewById(R.id.next).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.firt_login).getVisibility());
        StandIns.waitFor(() -> first.getSupportFragmentManager().findFragmentByTag("success_daily") != null);

        MainActivity second = start(0).get();
        assertEquals(View.GONE, second.findViewById(R.id.firt_login).getVisibility());
    }

    @Test
    public void inboxBadgeNeverGoesBelowZero() throws Exception {
        signedIn().unreadInbox = 1;
        MainActivity main = start(0).get();
        StandIns.waitFor(() -> "1".equals(badge(main)));
        main.decrementBadge();
        // One decrement from 1 leaves the badge text empty. A second decrement still leaves it
        // empty rather than a negative count.
        assertEquals("", badge(main));
        main.decrementBadge();
        assertEquals("", badge(main));
    }

    @Test
    public void withNoStoredProfileTheScreenSendsToSignIn() throws Exception {
        // Only init runs here, with no StandIns.signIn before it.
        AppPreferences.init(RuntimeEnvironment.getApplication());
        MainActivity main = start(0).get();
        StandIns.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeRecreatedAfterRotationHasTheNewScreen() throws Exception {
        signedIn();
        ActivityController<MainActivity> controller = start(0).recreate();
        Fragment home = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).findFirst().get();
        // After recreate(), the fragment's mainActivity is the new activity, not the destroyed
        // one.
        assertSame(controller.get(), ((HomeFragment) home).mainActivity);
    }

    private ApiStandIn.User signedIn() {
        ApiStandIn.User user = StandIns.signIn(api, "6281234567890", "Budi");
        // Every user in this class is set with danaBinding true.
        user.danaBinding = true;
        return user;
    }

    private ActivityController<MainActivity> start(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", page);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        // Idling runs main-thread work the screen posted during setup before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static com.aurelhubert.ahbottomnavigation.AHBottomNavigation bottomNavigation(MainActivity main) {
        return main.findViewById(R.id.bottom_navigation);
    }

    private static String badge(MainActivity main) {
        // Position 3 holds the inbox badge. It is also the tab the first test opens on.
        View item = bottomNavigation(main).getViewAtPosition(3);
        return ((TextView) item.findViewById(com.aurelhubert.ahbottomnavigation.R.id.bottom_navigation_notification)).getText().toString();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static ImageSliderAdapter sliderAdapter(MainActivity main) {
        // The slider's first child is a ViewPager whose adapter is the ImageSliderAdapter holding
        // the banner urls.
        return (ImageSliderAdapter) ((ViewPager) ((ViewGroup) main.findViewById(R.id.slider)).getChildAt(0)).getAdapter();
    }

    private int count(String request) {
        // Collections.frequency walks the whole list, so the count runs while holding the list's
        // monitor.
        synchronized (api.requests) {
            return Collections.frequency(api.requests, request);
        }
    }
}
