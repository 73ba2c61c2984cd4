/*
 * Flash sale screen. onCreate fetches the session list and stores it when the server reports
 * success; setupSessions then works from the stored copy whether or not the fetch worked. It
 * compares the current time, shifted by the stored diffTime, with the two session windows from
 * Constants. If the open window belongs to a session the server listed, it marks that session
 * active and starts a once-per-second countdown to the window's end. setupViewPager reads those
 * flags when it creates the three pages, and the three tab buttons switch pages and swap their
 * styles.
 */
package com.privolor.toraccino.activity.flashitem;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.adapter.TabPagerAdapter;
import com.privolor.toraccino.adapter.ViewPagerNonSlide;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.fragment.flashsale.FlashSaleItemFragment;
import com.privolor.toraccino.fragment.flashsale.FlashSaleWinnerFragment;
import com.privolor.toraccino.response.PeriodResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.Constants;
import com.privolor.toraccino.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlasIhtemActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPagerNonSlide viewPager;
    @BindView(R.id.dec_btn)
    TextView dec_btn;
    @BindView(R.id.add_btn)
    TextView add_btn;
    @BindView(R.id.winner)
    TextView winner;
    @BindView(R.id.flashCountdown)
    TextView flashCountdown;

    /**
     * Holds exactly three pages in index order: 0 SESSION_1, 1 SESSION_2, 2 winners. The tab
     * listeners rely on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Runnable countdownTask;
    private String datePattern = "yyyy-MM-dd";
    /**
     * The quoted 'Z' is a literal letter, not a zone, so strings parsed with this pattern are read
     * in the device's default time zone.
     */
    private String dateTimePattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Created with the activity on the main thread, so the countdown ticks run there and may
     * update views.
     */
    private Handler handler = new Handler();
    /**
     * Both flags stay false unless setupSessions finds the current time inside the window of a
     * listed session; they take effect only when setupViewPager creates the pages.
     */
    private boolean session2Active = false;
    private boolean session1Active = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_sale);
        ButterKnife.bind(this);
        setToolbarTitle("Flash Sale");

        // Today's sessions are fetched and stored first; the tabs are then built from the stored
        // data, also when the fetch fails.
        RetrofitClient.createService(ServicesAPI.class).getFlashSaleSessions().enqueue(new Callback<PeriodResponse>() {
            @Override
            public void onResponse(Call<PeriodResponse> call, Response<PeriodResponse> response) {
                // A failed or non-success reply leaves whatever session data was stored earlier,
                // and setupSessions then uses that.
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().status)) {
                    AppPreferences.setSessionData(response.body());
                }
                setupSessions();
            }

            @Override
            public void onFailure(Call<PeriodResponse> call, Throwable throwable) {
                setupSessions();
            }
        });
    }

    private void setupSessions() {
        if (AppPreferences.getSessionData() != null) {
            if (AppPreferences.getSessionData().data != null) {
                PeriodResponse sessionData = AppPreferences.getSessionData();
                boolean isSession1 = false;
                boolean isSession2 = false;
                if (sessionData != null && sessionData.data.size() != 0) {
                    // A session counts as listed when any entry has exactly that name; duplicates
                    // or other names change nothing.
                    for (int i = 0; i < sessionData.data.size(); i++) {
                        if (sessionData.data.get(i).name.equals("SESSION_1")) {
                            isSession1 = true;
                        }
                        if (sessionData.data.get(i).name.equals("SESSION_2")) {
                            isSession2 = true;
                        }
                    }
                }

                SimpleDateFormat df = new SimpleDateFormat(dateTimePattern);
                String nowDateText = new SimpleDateFormat(datePattern).format(new Date());
                try {
                    Date nowServer = new Date();
                    // The current time is formatted and re-parsed through
                    // DateUtils.parseToCalendarWithOffset, with the stored diffTime negated as the
                    // last offset; the result is the time compared with the windows below.
                    Date adjustedNow = DateUtils.parseToCalendarWithOffset(DateUtils.ISO_PATTERN,
                            new SimpleDateFormat(DateUtils.ISO_PATTERN).format(nowServer), 0, 0, 0, -AppPreferences.getSessionData().diffTime).getTime();

                    // Each window is today's device date joined to a time from Constants, so those
                    // times must fit the HH:mm:ss.SSS'Z' form. A parse error skips straight to
                    // building the pages, with both flags false.
                    Date session1StartTime = df.parse(nowDateText + "T" + Constants.session1Start);
                    Date session1EndTime = df.parse(nowDateText + "T" + Constants.session1End);
                    Date session2StartTime = df.parse(nowDateText + "T" + Constants.session2Start);
                    Date session2EndTime = df.parse(nowDateText + "T" + Constants.session2End);

                    // Bounds are exclusive, so a time exactly at a start or end is outside the
                    // window. Window 1 is tested first, and window 2 is checked only when the time
                    // is outside window 1. Outside both windows, no countdown starts.
                    if (adjustedNow.after(session1StartTime) && adjustedNow.before(session1EndTime)) {
                        // If the time is inside window 1 but the server did not list SESSION_1,
                        // the flag stays false and no countdown is shown.
                        if (isSession1) {
                            startCountdown(nowDateText + "T" + Constants.session1End);
                            session1Active = true;
                        } else {
                            session1Active = false;
                        }
                    } else if (adjustedNow.after(session2StartTime) && adjustedNow.before(session2EndTime)){
                        if (isSession2) {
                            startCountdown(nowDateText + "T" + Constants.session2End);
                            session2Active = true;
                        } else {
                            session2Active = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each of the three branches ends in setupViewPager, so the pages are built once
                // per completed fetch.
                setupViewPager();
            } else {
                setupViewPager();
            }
        } else {
            setupViewPager();
        }

    }


    private void setupViewPager() {

        // A limit of 3 keeps all three pages alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        fragments.clear();
        fragments.add(FlashSaleItemFragment.newInstance(this, "SESSION_1", session1Active));
        fragments.add(FlashSaleItemFragment.newInstance(this, "SESSION_2", session2Active));
        fragments.add(FlashSaleWinnerFragment.newInstance(this));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        setupTabListeners();
    }

    private void setupTabListeners() {
        // Each listener selects its page and restyles all three buttons: the chosen one gets the
        // on background and white text, the other two get off backgrounds and colorPrimary text.
        // add_btn shows page 0, dec_btn page 1 and winner page 2.
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(0);

                add_btn.setTextColor(getResources().getColor(R.color.white));
                add_btn.setBackgroundResource(R.drawable.bg_tab_left_on_profile);

                dec_btn.setBackgroundResource(R.drawable.bg_tab_middle_off_profile);
                dec_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                winner.setBackgroundResource(R.drawable.bg_tab_right_off_profile);
                winner.setTextColor(getResources().getColor(R.color.colorPrimary));

            }
        });
        dec_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(1);

                add_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
                add_btn.setBackgroundResource(R.drawable.bg_tab_left_off_profile);

                dec_btn.setBackgroundResource(R.drawable.bg_tab_middle_on_profile);
                dec_btn.setTextColor(getResources().getColor(R.color.white));

                winner.setBackgroundResource(R.drawable.bg_tab_right_off_profile);
                winner.setTextColor(getResources().getColor(R.color.colorPrimary));

            }
        });
        winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(2);

                add_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
                add_btn.setBackgroundResource(R.drawable.bg_tab_left_off_profile);

                dec_btn.setBackgroundResource(R.drawable.bg_tab_middle_off_profile);
                dec_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                winner.setBackgroundResource(R.drawable.bg_tab_right_on_profile);
                winner.setTextColor(getResources().getColor(R.color.white));

            }
        });
    }

    /**
     * targetDateTime is parsed with DateUtils.ISO_PATTERN on every tick. The runnable is kept in
     * countdownTask so it can remove itself once the end has passed.
     */
    private void startCountdown(final String targetDateTime) {
        countdownTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // The next tick is posted first, so the loop keeps running even if the code
                    // below throws; the removeCallbacks below is what cancels this pending post.
                    handler.postDelayed(this, 1000);

                    Date nowServer = new Date();
                    String nowTimeISO = new SimpleDateFormat(DateUtils.ISO_PATTERN).format(nowServer);

                    Date targetTime = DateUtils.parseToCalendarWithOffset(DateUtils.ISO_PATTERN, targetDateTime, 0, 0, 0, 0).getTime();
                    Date adjustedNow = DateUtils.parseToCalendarWithOffset(DateUtils.ISO_PATTERN,
                            nowTimeISO, 0, 0, 0, -AppPreferences.getSessionData().diffTime).getTime();

                    // At exactly the target time the display still shows "00 : 00 : 00"; the
                    // countdown stops only once the time is past the target.
                    if (!adjustedNow.after(targetTime)) {

                        long millis = (targetTime.getTime() - adjustedNow.getTime());

                        // Each unit wraps at its own limit. For example, 3,725,000 ms gives 1 h, 2
                        // min and 5 s and shows "01 : 02 : 05", while a gap of 25 hours would show
                        // "01" hours.
                        long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24;
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;

                        flashCountdown.setVisibility(View.VISIBLE);
                        flashCountdown.setText(String.format("%02d", hours) + " : " +
                                String.format("%02d", minutes) + " : "  + String.format("%02d", seconds));
                    } else {
                        // Hides the countdown and stops the ticks; the page flags set earlier are
                        // left unchanged.
                        flashCountdown.setVisibility(View.GONE);
                        handler.removeCallbacks(countdownTask);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A zero delay runs the first tick on the handler's next pass, so the countdown appears
        // without waiting a second.
        handler.postDelayed(countdownTask, 0);
    }

}
