/*
 * Shows the home screen: a banner slider, three greyed-out banner images that each open the same
 * fixed message dialog, and a live countdown label. onCreateView binds the views and creates the
 * slider adapter. It then either fetches banners through HomeSliderLoader or reads the copy cached
 * in CachePrefs, and starts the countdown. HomeSliderLoader calls back into showSliderItems and
 * redirectToLogin, so the adapter must exist before any load starts. The countdown is a Runnable
 * that reposts itself on handler every second until its target passes, and onDestroy removes it
 * along with the auto-scroll task.
 */
package com.privolor.toraccino.fragment.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.smarteist.autoimageslider.IndicatorView.PageIndicatorView;
import com.smarteist.autoimageslider.SliderView;
import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.adapter.ImageSliderAdapter;
import com.privolor.toraccino.base.BaseFragment;
import com.privolor.toraccino.dialog.SuccessDialog;
import com.privolor.toraccino.model2.ContentLink;
import com.privolor.toraccino.model2.JoinSchedule;
import com.privolor.toraccino.response.ItemListResponse;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.CachePrefs;
import com.privolor.toraccino.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * Only read in onDestroy, where the alarm is cancelled when both this and alarmIntent are set.
     */
    AlarmManager alarmManager;

    public MainActivity mainActivity;

    /**
     * onCreateView uses mainActivity at once. A fragment the system recreates without this factory
     * takes it from getActivity() there.
     */
    public static HomeFragment newInstance(MainActivity activity) {
        HomeFragment fragment = new HomeFragment();
        fragment.mainActivity = activity;
        return fragment;
    }

    @BindView(R.id.slider)
    SliderView imageSlider;
    @BindView(R.id.slideIndicator)
    PageIndicatorView slideIndicator;
    @BindView(R.id.progressSlider)
    ProgressBar progressBar;
    @BindView(R.id.miniGameBtn)
    ImageView miniGameBtn;
    @BindView(R.id.liveQuiz)
    ImageView liveQuiz;
    @BindView(R.id.liveCountDown)
    TextView liveCountdown;
    @BindView(R.id.flashCountdown)
    TextView flashCountDown;
    @BindView(R.id.flashBtn)
    ImageView flashBtn;
    @BindView(R.id.swipeRefresh)
    public SwipeRefreshLayout swipe;

    private long lastUpdateTime =0;
    private String dateFormatPattern = "yyyy-MM-dd";
    /**
     * Pattern for the dates stored in the live schedule, read with a literal Z suffix.
     */
    private String isoDateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Created once per view in onCreateView; showSliderItems swaps its imageUrls in place, so the
     * slider keeps this same adapter.
     */
    ImageSliderAdapter sliderAdapter;

    HomeSliderLoader sliderLoader;

    /**
     * Runs countdownTask; both the task itself and onDestroy remove it from this handler.
     */
    Handler handler = new Handler();

    private Handler autoScrollHandler = new Handler();

    private long lastSyncTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // Fallback for a fragment not built through newInstance; the adapter and loader below need
        // the activity.
        if (mainActivity == null) {
            mainActivity = (MainActivity) getActivity();
        }

        // Must exist before loadSliders or the cached path reach showSliderItems, which fills this
        // adapter's list.
        sliderAdapter = new ImageSliderAdapter(mainActivity, new ArrayList<String>());
        sliderLoader = new HomeSliderLoader(this, mainActivity);

        // reload the banners when the cached ones are due, else show the cached list
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // The same pattern both writes and reads the saved next-show time, so changing it makes
        // previously saved values throw ParseException, which leaves the slider unfilled.
        Date currentTime = new Date();
        try {
            // No saved time yet: fetch now and save the time DateUtils.addFiveMinutes returns from
            // now as the next fetch time.
            if (CachePrefs.getBannerShow().equals("")) {
                sliderLoader.loadSliders();
                Date nextShow = DateUtils.addFiveMinutes(currentTime);
                CachePrefs.saveBannerShow(sdf.format(nextShow));
            } else {
                Date bannerShow = sdf.parse(CachePrefs.getBannerShow());
                // Once now is past the saved time, fetch again and save a new next time; before
                // that, build the slider from the JSON that HomeSliderLoader cached under
                // banner_data. For example, a saved 10:05:00 with now at 10:03:00 uses the cache,
                // while now at 10:06:00 refetches.
                if (currentTime.after(bannerShow)) {
                    sliderLoader.loadSliders();
                    Date nextShow = DateUtils.addFiveMinutes(currentTime);
                    CachePrefs.saveBannerShow(sdf.format(nextShow));
                } else {
                    showSliderItems(new Gson().fromJson(CachePrefs.prefs.getString("banner_data", ""), ItemListResponse.class).items);
                }
            }
        } catch (ParseException e) {
            // A ParseException from the saved time only prints; any other failure in this block is
            // logged to Crashlytics, and the slider is not filled.
            e.printStackTrace();
        } catch (Exception ex) {
            Crashlytics.log("Flash sale error: " + ex.getMessage());
        }

        // change the colour of the images
        liveQuiz.setImageBitmap(toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.bg_live_banner)));
        // All three banners show the same fixed message dialog on tap, under the tag success.
        liveQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuccessDialog.newInstance("Kopilara Auto Kaya Sudah Berakhir! Segera tukarkan Silver Coin sebelum tanggal 22 Maret 2020!",
                        " ", "").show(getFragmentManager(), "success");
            }
        });

        miniGameBtn.setImageBitmap(toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.banner_mini_games)));
        miniGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuccessDialog.newInstance("Kopilara Auto Kaya Sudah Berakhir! Segera tukarkan Silver Coin sebelum tanggal 22 Maret 2020!",
                        " ", "").show(getFragmentManager(), "success");
            }
        });

        flashBtn.setImageBitmap(toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.banner_flash)));
        flashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuccessDialog.newInstance("Kopilara Auto Kaya Sudah Berakhir! Segera tukarkan Silver Coin sebelum tanggal 22 Maret 2020!",
                        " ", "").show(getFragmentManager(), "success");
            }
        });

        // The indicator and transform animations are set here, but auto cycling starts only in
        // showSliderItems once URLs arrive.
        imageSlider.setSliderAdapter(sliderAdapter);

        imageSlider.setIndicatorVisibility(true);
        imageSlider.setIndicatorAnimation(com.smarteist.autoimageslider.IndicatorAnimations.WORM);
        imageSlider.setSliderTransformAnimation(com.smarteist.autoimageslider.SliderAnimations.SIMPLETRANSFORMATION);

        // Pull-to-refresh starts disabled, so this listener runs only once other code enables
        // swipe. It then refreshes profile and schedule through the activity's presenter and
        // refetches banners without updating the saved next-show time.
        swipe.setEnabled(false);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mainActivity.presenter.refreshProfile();
                mainActivity.presenter.refreshSchedule();
                sliderLoader.loadSliders();
            }
        });
        // Runs after binding, since it shows or hides liveCountdown.
        updateCountdown();
        return view;
    }
    /**
     * Builds a new bitmap of the same size and config, setting each pixel to the weighted average
     * 0.299R + 0.587G + 0.114B while keeping alpha; it reads pixel by pixel, so cost grows with
     * width times height.
     */
    private static Bitmap toGrayscale(Bitmap bmpOriginal)
    {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, bmpOriginal.getConfig());

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int pixel = bmpOriginal.getPixel(i, j);
                int redValue, blueValue, greenValue, alpha, avg;
                alpha = Color.alpha(pixel);
                redValue = Color.red(pixel);
                greenValue = Color.green(pixel);
                blueValue = Color.blue(pixel);

                //Applying GrayScale Algo
                avg= (int)((0.299*redValue) + (0.587*greenValue) + (0.114*blueValue));

                // The cast truncates: opaque pure red (255,0,0) gives 76.245, stored as grey 76.
                bmpGrayscale.setPixel(i, j, Color.argb(alpha, avg, avg, avg));
            }
        }
        return bmpGrayscale;
    }

    /**
     * Shows liveCountdown only when the current time, shifted by the schedule's timeOffset, falls
     * inside the window of a stored join schedule, then starts the ticking task toward that
     * window's end. Both window bounds come from the schedule's date through
     * DateUtils.parseToCalendarWithOffset with different offset arguments.
     */
    private void updateCountdown(){
        try {
            if (AppPreferences.getScheduleLive() == null){
                liveCountdown.setVisibility(View.GONE);
                return;
            }

            Date today = new Date();
            SimpleDateFormat isoFormatter = new SimpleDateFormat(DateUtils.ISO_PATTERN);
            // Formatting now and parsing it back through parseToCalendarWithOffset applies the
            // negated timeOffset as the last offset argument; for example, a timeOffset of 7 is
            // passed as -7.
            String jkt = isoFormatter.format(today);

            int diff = AppPreferences.getScheduleLive().timeOffset;
            diff *= -1;

            Calendar jktCal = DateUtils.parseToCalendarWithOffset(DateUtils.ISO_PATTERN, jkt, 0, 0, 0, diff);

            Date currentTime = jktCal.getTime();
            final List<JoinSchedule> joinSchedules = AppPreferences.getScheduleLive().joinSchedules;
            // An empty list hides the label, and the loop below then does nothing.
            if(joinSchedules.size() == 0){
                liveCountdown.setVisibility(View.GONE);
            }
            for (int i = 0; i<AppPreferences.getScheduleLive().joinSchedules.size(); i++){
                Calendar windowEnd = DateUtils.parseToCalendarWithOffset(isoDateFormatPattern, joinSchedules.get(i).date, 7, 0, 0, 0);
                Calendar windowStart = DateUtils.parseToCalendarWithOffset(isoDateFormatPattern, joinSchedules.get(i).date, 1, 0, 0, 0);
                Date windowEndTime = windowEnd.getTime();
                Date windowStartTime = windowStart.getTime();


                // Both bounds are exclusive, so a time exactly on either edge leaves the label as
                // it was.
                if (currentTime.before(windowEndTime) && currentTime.after(windowStartTime)){
                    liveCountdown.setVisibility(View.VISIBLE);
                    // Same arguments as windowEnd, so the countdown runs to the end of the window.
                    final Date targetDate = DateUtils.parseToCalendarWithOffset(isoDateFormatPattern, AppPreferences.getScheduleLive().joinSchedules.get(i).date, 7, 0, 0, 0).getTime();

                    countdownTask = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Reposting before the work keeps the one-second tick going even
                                // when the body throws; the else branch removes this queued repost
                                // to stop it.
                                handler.postDelayed(this, 1000);
                                Date today = new Date();
                                SimpleDateFormat isoFormatter = new SimpleDateFormat(DateUtils.ISO_PATTERN);
                                String jkt = isoFormatter.format(today);

                                int diff = AppPreferences.getScheduleLive().timeOffset;
                                diff *= -1;

                                Calendar jktCal = DateUtils.parseToCalendarWithOffset(DateUtils.ISO_PATTERN, jkt, 0, 0, 0, diff);

                                Date currentTime = jktCal.getTime();
                                if (!currentTime.after(targetDate)) {
                                    long timeLeft = targetDate.getTime() - currentTime.getTime();

                                    // Splits the remaining milliseconds, with hours wrapping at
                                    // 24. For example, 3,723,000 ms gives 1 h, 2 min and 3 s,
                                    // shown as 01 : 02 : 03 before AppPreferences.getDiff() is
                                    // taken from the seconds.
                                    long seconds = timeLeft / 1000 % 60;
                                    long minutes = timeLeft / (60 * 1000) % 60;
                                    long hours = timeLeft / (60 * 60 * 1000) % 24;

                                    seconds = seconds - AppPreferences.getDiff();

                                    String secondsStr = String.format("%02d", seconds);
                                    String minutesStr = String.format("%02d", minutes);
                                    String hoursStr = String.format("%02d", hours);

                                    String out = hoursStr + " : " + minutesStr + " : " + secondsStr;
                                    liveCountdown.setText(out);

                                } else {
                                    liveCountdown.setVisibility(View.GONE);
                                    handler.removeCallbacks(countdownTask);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    };

                    // Starts at once, and break stops at the first matching schedule, so each call
                    // starts at most one countdown.
                    handler.postDelayed(countdownTask, 0);
                    break;
                }
            }
        }catch (Exception e){
            // Any failure reading the schedule or parsing its dates hides the label.
            liveCountdown.setVisibility(View.GONE);
        }
    }

    /**
     * Kept as a field so both onDestroy and the task itself can remove it from handler; it stays
     * null until a matching window is found.
     */
    Runnable countdownTask;


    private Runnable autoScrollTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alarmManager != null && alarmIntent != null){
            alarmManager.cancel(alarmIntent);
        }
        // Stops the ticking task so it no longer updates liveCountdown after the fragment is
        // destroyed.
        handler.removeCallbacks(countdownTask);
        autoScrollHandler.removeCallbacks(autoScrollTask);

    }

    PendingIntent alarmIntent;

    /**
     * Called from the cached path in onCreateView and from HomeSliderLoader after a successful
     * fetch. It keeps only items whose status is PUBLISH; statuses PUBLISH, DRAFT, PUBLISH yield
     * two URLs in their original order. It then replaces the adapter's list in place, starts auto
     * cycling and swaps the progress bar for the slider.
     */
    public void showSliderItems(List<ContentLink> items){
        List<String> links = new ArrayList<>();
        for(int i=0; i < items.size(); i++){
            ContentLink contentLink = items.get(i);
            if(contentLink.status.equals("PUBLISH")){
                links.add(contentLink.link);
            }
        }
        sliderAdapter.imageUrls.clear();
        sliderAdapter.imageUrls.addAll(links);
        sliderAdapter.notifyDataSetChanged();
        imageSlider.startAutoCycle();
        progressBar.setVisibility(View.GONE);
        imageSlider.setVisibility(View.VISIBLE);
    }
}
