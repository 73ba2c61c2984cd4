/*
 * Runs the main screen: a five-tab bottom navigation drives a pager of home, leaderboard, voucher,
 * inbox and account fragments, while gold and silver labels and an inbox badge are filled from the
 * user profile stored in AppPreferences. On first launch an onboarding pager is shown, and the
 * daily-login check waits until it is skipped or finished. Each onResume shows the stored profile
 * again, requests the binding status while it is missing, runs refreshes flagged in preferences,
 * and either clears a passed live-show end time or sets an alarm for it. MainPresenter issues the
 * network calls.
 */
package com.privolor.toraccino.activity.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.privolor.toraccino.R;
import com.privolor.toraccino.dialog.SuccessDialog;
import com.privolor.toraccino.adapter.FragmentListPagerAdapter;
import com.privolor.toraccino.adapter.ImageSliderAdapter;
import com.privolor.toraccino.adapter.MainViewPager;
import com.privolor.toraccino.adapter.OnboardingPagerAdapter;
import com.privolor.toraccino.model2.ContentLink;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.model.event.LiveQuizEvent;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.fragment.account.AccountFragment;
import com.privolor.toraccino.fragment.home.HomeFragment;
import com.privolor.toraccino.fragment.inbox.InboxFragment;
import com.privolor.toraccino.fragment.leaderboard.FragmentLeaderboard;
import com.privolor.toraccino.fragment.voucher.VoucherFragment;
import com.privolor.toraccino.manager.MyBroadcastReceiver;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.AppInitializer;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    public ImageSliderAdapter adapter;
    public List<ContentLink> items;
    public MainPresenter presenter;
    /**
     * Set by the first back press and cleared two seconds later; a second press inside that window
     * leaves the app.
     */
    boolean backPressed;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    @BindView(R.id.gold_txt)
    TextView gold_txt;
    @BindView(R.id.main_layout)
    LinearLayout main_layout;
    @BindView(R.id.viewpager)
     MainViewPager viewPager;
    @BindView(R.id.firt_login)
    LinearLayout onboardingLayout;
    @BindView(R.id.viewPagerOnBoard)
    ViewPager viewPagerOnboarding;
    @BindView(R.id.SliderDots)
    LinearLayout sliderDotsPanel;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.more_silver_btn)
    LinearLayout more_silver_btn;
    @BindView(R.id.redeem_gold_btn)
    LinearLayout redeem_gold_btn;
    @BindView(R.id.silver_txt)
    TextView silver_txt;
    InboxFragment inboxFragment;
    /**
     * Order matters: each index is both the bottom-navigation tab position and the pager page.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Equals the onboarding image count and bounds indicatorDots.
     */
    private int dotCount;
    private ImageView[] indicatorDots;
    /**
     * Taken from the "page" intent extra with default 0; PushNotificationHandler sends 3 to open
     * the Inbox tab.
     */
    private int startPage = 0;
    private HomeFragment homeFragment;
    private FragmentLeaderboard leaderboardFragment;
    private AccountFragment accountFragment;
    private VoucherFragment voucherFragment;
    private boolean pendingRefresh = false;
    private long lastTimestamp = 0;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Unread inbox count from the last profile passed to onCoinsUpdated; decrementBadge lowers it
     * and stops at zero.
     */
    private int badgeCount = 0;
    private CountDownTimer onboardingTimer;

    public MainActivity() {
        // Built in the constructor, before any view exists; when it finishes after five seconds it
        // only hides the loading dialog.
        this.onboardingTimer = new CountDownTimer(5000L, 5000L) {
            @Override
            public final void onFinish() {
                hideLoadingDialog();
            }

            @Override
            public final void onTick(long l) { }
        };
    }

    /**
     * Starts true, is set true again in every onResume, and false in onPause.
     */
    private boolean resumed = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Received notifications go to AppInitializer and opened ones to PushNotificationHandler.
        // inFocusDisplaying(Notification) shows them in the tray even while the app is open.
        // Notifications already in the tray are cleared once init has run.
        OneSignal.Builder onesignal = OneSignal.startInit(this);
        onesignal.unsubscribeWhenNotificationsAreDisabled(false);
        OneSignal.Builder builder = onesignal.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.setNotificationReceivedHandler(new AppInitializer(this)).setNotificationOpenedHandler(new MainActivity.PushNotificationHandler());
        builder.init();
        OneSignal.clearOneSignalNotifications();
        // Created before any tab or callback can use it.
        this.presenter = new MainPresenter(this);
        this.items = new ArrayList();
        this.bottomNavigation.setTranslucentNavigationEnabled(false);
        this.bottomNavigation.setBehaviorTranslationEnabled(false);
        this.bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.colorPrimary));
        this.bottomNavigation.setInactiveColor(ContextCompat.getColor(this, R.color.colorGray));
        int primaryColors = this.getResources().getColor(R.color.colorPrimary);
        int gray = ContextCompat.getColor(this, R.color.colorGray);
        this.bottomNavigation.setColoredModeColors(primaryColors, gray);
        this.bottomNavigation.setColored(false);
        this.bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        // Items are added in the same order as the fragments list below: Home 0, LeaderBoard 1,
        // Voucher 2, Inbox 3, Account 4. setBadgeText relies on Inbox being position 3.
        AHBottomNavigationItem home = new AHBottomNavigationItem("Home", R.drawable.home_icon_off);
        AHBottomNavigationItem leaderboard = new AHBottomNavigationItem("LeaderBoard", R.drawable.leaderboard_icon_off);
        AHBottomNavigationItem voucher = new AHBottomNavigationItem("Voucher", R.drawable.icon_voucher);
        AHBottomNavigationItem inbox = new AHBottomNavigationItem("Inbox", R.drawable.inbox_icon_off);
        AHBottomNavigationItem account = new AHBottomNavigationItem("Account", R.drawable.account_icon_off);
        this.bottomNavigation.addItem(home);
        this.bottomNavigation.addItem(leaderboard);
        this.bottomNavigation.addItem(voucher);
        this.bottomNavigation.addItem(inbox);
        this.bottomNavigation.addItem(account);
        this.startPage = this.getIntent().getIntExtra("page", 0);
        this.bottomNavigation.setCurrentItem(this.startPage);
        this.viewPager.setPagingEnabled(false);
        this.accountFragment = AccountFragment.newInstance();
        inboxFragment = InboxFragment.newInstance(this);
        leaderboardFragment = FragmentLeaderboard.newInstance(this);
        homeFragment = HomeFragment.newInstance(this);
        voucherFragment = VoucherFragment.newInstance(this);
        // Fragments are copied into the adapter in tab order, so tab position N shows
        // fragments.get(N).
        this.pagerAdapter = new FragmentListPagerAdapter(this.getSupportFragmentManager());
        this.fragments.add(homeFragment);
        this.fragments.add(leaderboardFragment);
        this.fragments.add(voucherFragment);
        this.fragments.add(inboxFragment);
        this.fragments.add(accountFragment);
        this.pagerAdapter.fragments.addAll(this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Applied only after setAdapter, because a ViewPager without an adapter ignores
        // setCurrentItem. The navigation item is set again to match.
        this.viewPager.setCurrentItem(this.startPage);
        this.bottomNavigation.setCurrentItem(this.startPage);
        // Tapping the tab that is already selected does nothing. Selecting Inbox (3) reloads its
        // fragment before the page switch. Returning true lets the navigation show the tab as
        // selected.
        this.bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public final boolean onTabSelected(int position, boolean wasSelected) {
                if (!wasSelected) {
                    switch (position) {
                        case 0:
                        case 1: {
                            break;
                        }
                        case 3: {
                            inboxFragment.reload();
                            break;
                        }
                    }
                    viewPager.setCurrentItem(position);
                }
                return true;
            }
        });
        // Both coin buttons open the same informational dialog under the tag "successExchange".
        this.more_silver_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SuccessDialog.newInstance("Kopiria Auto Kaya Sudah Berakhir! Segera tukarkan Silver Coin sebelum tanggal 22 Maret 2020!", " ", "").show(MainActivity.this.getSupportFragmentManager(), "successExchange");
            }
        });
        this.redeem_gold_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SuccessDialog.newInstance("Kopiria Auto Kaya Sudah Berakhir! Segera tukarkan Silver Coin sebelum tanggal 22 Maret 2020!", " ", "").show(MainActivity.this.getSupportFragmentManager(), "successExchange");
            }
        });
        this.adapter = new ImageSliderAdapter(this, new ArrayList());
        // Onboarding runs only while isOnboarding is false, and setOnboarding is stored at once,
        // so later launches go straight to the daily-login check. While onboarding shows, that
        // check waits for skip or the last next.
        if (!AppPreferences.isOnboarding()) {
            this.onboardingLayout.setVisibility(View.VISIBLE);
            AppPreferences.setOnboarding();
            this.setupOnboarding();
        } else {
            this.checkDailyLogin();
        }
        // Fills the labels from the stored profile before any network result arrives.
        this.refreshCoinLabels();
        ((AudioManager)this.getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    /**
     * Compares the stored daily value with today in MM-dd-yyyy form, using the device clock and
     * default time zone. A value from any other day triggers dailyLogin. A match only hides the
     * loading dialog, which the onboarding buttons show before calling here.
     */
    private void checkDailyLogin() {
        String s = AppPreferences.getDaily();
        if (!s.equals(new SimpleDateFormat("MM-dd-yyyy").format(Calendar.getInstance().getTime())))
            this.presenter.dailyLogin();
        else
            this.hideLoadingDialog();
    }

    /**
     * A count of "0" clears the badge instead of showing a zero. The badge sits on tab 3 (Inbox).
     */
    private void setBadgeText(String s) {
        if (s.equals("0")) {
            this.bottomNavigation.setNotification("", 3);
            return;
        }
        this.bottomNavigation.setNotification(s, 3);
    }

    /**
     * Called from onResume with the stored profile, so these steps also rerun on every resume. The
     * home spinner is stopped only once the fragment's swipe view exists. The profile is saved
     * before refreshCoinLabels, which reads the labels back from preferences.
     */
    public final void onCoinsUpdated(UserProfile userProfile) {
        if (homeFragment != null && homeFragment.swipe != null) {
            this.homeFragment.swipe.setRefreshing(false);
        }
        OneSignal.setExternalUserId(userProfile.id);
        AppPreferences.setUserData(userProfile);
        this.badgeCount = userProfile.unreadInboxCount;
        this.setBadgeText(String.valueOf(this.badgeCount));
        this.refreshCoinLabels();
    }

    /**
     * Amounts are decimal strings. At 10000 or more they show whole thousands with "K", truncated:
     * "12345" gives 12345 / 1000 = 12, shown "12K", while "9999" gives 9 and is shown as "9999". A
     * null amount shows "-", and no stored profile shows "-" for both. Integer.parseInt throws
     * NumberFormatException on a non-numeric amount.
     */
    private void refreshCoinLabels() {
        if (AppPreferences.getUserData() != null) {
            if (AppPreferences.getUserData().goldCoinAmount != null) {
                if (Integer.parseInt(AppPreferences.getUserData().goldCoinAmount) / 1000 >= 10) {
                    this.gold_txt.setText(String.valueOf(Integer.parseInt(AppPreferences.getUserData().goldCoinAmount) / 1000) + "K");
                } else {
                    this.gold_txt.setText(String.valueOf(AppPreferences.getUserData().goldCoinAmount));
                }
            } else
                this.gold_txt.setText("-");
            if (AppPreferences.getUserData().silverCoinAmount != null) {
                if (Integer.parseInt(AppPreferences.getUserData().silverCoinAmount) / 1000 >= 10) {
                    this.silver_txt.setText(String.valueOf(Integer.parseInt(AppPreferences.getUserData().silverCoinAmount) / 1000) + "K");
                    return;
                }
                this.silver_txt.setText(String.valueOf(AppPreferences.getUserData().silverCoinAmount));
                return;
            }
            this.silver_txt.setText("-");
            return;
        }
        this.gold_txt.setText("-");
        this.silver_txt.setText("-");
    }

    /**
     * When the count reaches zero, setBadgeText clears the badge instead of showing "0".
     */
    public final void decrementBadge() {
        if (this.badgeCount != 0) {
            --this.badgeCount;
            this.setBadgeText(String.valueOf(this.badgeCount));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is skipped when already done. onPause undoes it, so LiveQuizEvent posts
        // reach this screen only while it is resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.resumed = true;
        // Shows the stored profile at once, before any fetch, so the badge and labels survive the
        // activity being recreated.
        if (AppPreferences.getUserData() != null) {
            this.onCoinsUpdated(AppPreferences.getUserData());
        }
        // Without danaBinding, or with no profile stored, only the binding request is sent, and the
        // pending actions and schedule check below wait for a later onResume.
        if (AppPreferences.getUserData() == null || !AppPreferences.getUserData().danaBinding) {
            RetrofitClient.createService(ServicesAPI.class).getDanaBinding().enqueue(new DanaBindingCallback(this.presenter));
            return;
        }
        this.handlePendingActions();
        // A non-empty job holds the time the live show is over. Once it has passed, the job is
        // cleared and coins and inbox are refetched. Before then, an exact alarm is set to fire
        // MyBroadcastReceiver at that time.
        if (!"".equals(AppPreferences.getLiveEndTime())) {
            // The stored time is parsed with DateUtils.ISO_PATTERN and compared with the device
            // clock.
            final Calendar date = DateUtils.parseToCalendar(DateUtils.ISO_PATTERN, AppPreferences.getLiveEndTime());
            if (new Date().after(date.getTime())) {
                AppPreferences.setLiveEndTime("");
                this.presenter.fetchUserCoin();
                this.presenter.fetchInboxCount();
            } else {
                Intent updateIntent = new Intent(this, MyBroadcastReceiver.class);
                updateIntent.putExtra("type", "update");
                updateIntent.putExtra("time", "update");
                // Uses request code 17 with a one-shot PendingIntent; RTC_WAKEUP wakes the device
                // at the wall-clock end time.
                final PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 17, updateIntent, PendingIntent.FLAG_ONE_SHOT);
                final AlarmManager alarmManager = (AlarmManager)this.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), pendingIntent);
            }
        }
    }

    /**
     * Delivered on the main thread and only while this screen is registered, which is between
     * onResume and onPause. It does the same work as the passed-end-time branch in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveQuizUpdate(LiveQuizEvent liveQuizEvent) {
        AppPreferences.setLiveEndTime("");
        this.presenter.fetchUserCoin();
        this.presenter.fetchInboxCount();
    }

    /**
     * Each flag triggers one fetch and is cleared right after the call, whatever the fetch's
     * outcome, so a flag is never acted on twice.
     */
    public final void handlePendingActions() {
        if (AppPreferences.isNeedUpdate()) {
            this.presenter.fetchUserCoin();
            AppPreferences.setNeedUpdate(false);
        }
        if (AppPreferences.isNeedUpdateInbox()) {
            this.presenter.fetchInboxCount();
            AppPreferences.setNeedUpdateInbox(false);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
        // Pairs with the registration in onResume, so events posted while the screen is paused are
        // not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20 with non-null data and isSuccess true shows the redeem dialog; any
        // other result is ignored.
        if (requestCode == 20 && data != null)
            if (data.getBooleanExtra("isSuccess", false))
                SuccessDialog.newInstance("YAY, Kamu telah menukarkan voucher menjadi Gold Coin! Cek Riwayat Koin untuk info lebih lanjut, ya.", "Selamat!", "").show(this.getSupportFragmentManager(), "success_redeem");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning true consumes every back press, so the activity is never finished by default
        // handling. The second press within two seconds sends the task to the background and
        // finishes every activity in its affinity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.backPressed) {
                this.moveTaskToBack(true);
                this.finishAffinity();
            } else {
                this.backPressed = true;
                // The reset runs on the Timer's own thread, not the main thread, and then ends it.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public final void run() {
                        MainActivity.this.backPressed = false;
                        timer.cancel();
                    }
                }, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Skip and the last next both show the loading dialog, run the daily-login check and hide the
     * onboarding layout; skip also disables itself. The dots follow the pager through
     * onPageSelected.
     */
    private void setupOnboarding() {
        this.skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.showLoadingDialog();
                MainActivity.this.checkDailyLogin();
                MainActivity.this.onboardingLayout.setVisibility(View.GONE);
                MainActivity.this.skip.setEnabled(false);
            }
        });
        this.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Page index 6 is treated as the last page. Pages 0 to 5 each advance by one; for
                // example, page 2 moves to 3.
                if (MainActivity.this.viewPagerOnboarding.getCurrentItem() == 6) {
                    MainActivity.this.showLoadingDialog();
                    MainActivity.this.checkDailyLogin();
                    MainActivity.this.onboardingLayout.setVisibility(View.GONE);
                } else {
                    if (MainActivity.this.viewPagerOnboarding.getCurrentItem() == 0) {
                        MainActivity.this.viewPagerOnboarding.setCurrentItem(1);
                    } else {
                        if (MainActivity.this.viewPagerOnboarding.getCurrentItem() == 1) {
                            MainActivity.this.viewPagerOnboarding.setCurrentItem(2);
                        } else {
                            if (MainActivity.this.viewPagerOnboarding.getCurrentItem() == 2) {
                                MainActivity.this.viewPagerOnboarding.setCurrentItem(3);
                            } else {
                                if (MainActivity.this.viewPagerOnboarding.getCurrentItem() == 3) {
                                    MainActivity.this.viewPagerOnboarding.setCurrentItem(4);
                                } else {
                                    if (MainActivity.this.viewPagerOnboarding.getCurrentItem() == 4) {
                                        MainActivity.this.viewPagerOnboarding.setCurrentItem(5);
                                    } else {
                                        if (MainActivity.this.viewPagerOnboarding.getCurrentItem() == 5) {
                                            MainActivity.this.viewPagerOnboarding.setCurrentItem(6);
                                        }
                                    }

                                }

                            }

                        }

                    }

                }

            }
        });
        OnboardingPagerAdapter onboardingAdapter = new OnboardingPagerAdapter(this);
        this.viewPagerOnboarding.setAdapter(onboardingAdapter);
        // One dot per onboarding image, each 30 by 30 pixels with 8-pixel side margins. The first
        // dot is lit because the pager starts on page 0.
        this.dotCount = onboardingAdapter.imageResIds.length;
        this.indicatorDots = new ImageView[this.dotCount];
        for (int i = 0; i < this.dotCount; ++i) {
            this.indicatorDots[i] = new ImageView(this);
            this.indicatorDots[i].setImageDrawable(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.indicator_off));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
            layoutParams.setMargins(8, 0, 8, 0);
            this.sliderDotsPanel.addView(this.indicatorDots[i], layoutParams);
        }
        this.indicatorDots[0].setImageDrawable(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.indicator_white));
        this.viewPagerOnboarding.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {}

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // Turns every dot off, then highlights the dot at position, which must be below dotCount.
                for (int i = 0; i < dotCount; ++i) {
                    MainActivity.this.indicatorDots[i].setImageDrawable(ContextCompat.getDrawable(MainActivity.this.getApplicationContext(), R.drawable.indicator_off));
                }
                MainActivity.this.indicatorDots[position].setImageDrawable(ContextCompat.getDrawable(MainActivity.this.getApplicationContext(), R.drawable.indicator_white));
            }
        });
    }

    /**
     * Opening a notification starts MainActivity with NEW_TASK and CLEAR_TOP and "page" 3. Without
     * SINGLE_TOP the running instance is recreated, so onCreate reads the extra and opens the
     * Inbox tab.
     */
    final class PushNotificationHandler implements OneSignal.NotificationOpenedHandler {
        private PushNotificationHandler() {
        }

        @Override
        public final void notificationOpened(OSNotificationOpenResult result) {
            Intent intent = new Intent(MainActivity.this.getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("page", 3);
            MainActivity.this.startActivity(intent);
        }
    }
}
