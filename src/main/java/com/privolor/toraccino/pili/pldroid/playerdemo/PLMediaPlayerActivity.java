/*
 * Runs a live quiz screen. A PLMediaPlayer plays the stream named by the "videoPath" extra onto a
 * SurfaceView, while a fetched schedule drives the quiz steps: join, switch from the image slider
 * to the video, fetch and show six questions, compute the result, and end. On most devices
 * setUpSchedule sets one exact alarm per step for a broadcast receiver; on devices whose
 * manufacturer matches either of the two listed prefixes it instead chains the steps in-process
 * through advanceStep and scheduleStep, one Handler post at a time. The step handlers are EventBus
 * @Subscribe methods, registered from onResume until onDestroy, and the in-process chain calls the
 * same methods directly. A passed flag kept in AppPreferences gates fetching and showing
 * questions, and the answer checks set or clear it, while a one-second tick loop started by
 * scheduleRandomDelay batches outgoing chat, shows incoming chat and rebuilds a player that has
 * not connected.
 */
package com.privolor.toraccino.pili.pldroid.playerdemo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.live.LiveQuestionCallback;
import com.privolor.toraccino.activity.live.FinishLiveCallback;
import com.privolor.toraccino.activity.live.ChatListCallback;
import com.privolor.toraccino.activity.live.QuizSubmitter;
import com.privolor.toraccino.adapter.ChatAdapter;
import com.privolor.toraccino.adapter.SliderAdapter;
import com.privolor.toraccino.model.event.ChatMessage;
import com.privolor.toraccino.model.event.FinishLiveEvent;
import com.privolor.toraccino.model.event.StartVideoEvent;
import com.privolor.toraccino.model.event.PlayerCountEvent;
import com.privolor.toraccino.model.event.QuestionDetail;
import com.privolor.toraccino.model.event.FetchQuestionEvent;
import com.privolor.toraccino.model.event.ShareEvent;
import com.privolor.toraccino.model.event.ShowQuestionEvent;
import com.privolor.toraccino.model.event.GameSuccessEvent;
import com.privolor.toraccino.model.event.QuestionAnswerEvent;
import com.privolor.toraccino.model.event.JoinTimeEvent;
import com.privolor.toraccino.dialog.FailMessageDialog;
import com.privolor.toraccino.dialog.QuitDialog;
import com.privolor.toraccino.dialog.RetryDialog;
import com.privolor.toraccino.dialog.SuccessDialog;
import com.privolor.toraccino.model.ChatListBody;
import com.privolor.toraccino.model.QuizAnswerRequest;
import com.privolor.toraccino.model2.QuizSession;
import com.privolor.toraccino.pili.pldroid.playerdemo.config.CacheConfig;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.DateUtils;
import com.privolor.toraccino.util.SoundPlayer;
import com.privolor.toraccino.util.TextCipher;
import com.privolor.toraccino.manager.MyBroadcastReceiver;
import com.privolor.toraccino.manager.WorkerManager;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.view.LockableScrollView;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.crypto.NoSuchPaddingException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PLMediaPlayerActivity extends VideoPlayerBaseActivity {

    private static final String TAG = PLMediaPlayerActivity.class.getSimpleName();
    /**
     * Created in onCreate with this activity and shared with every server callback here: the
     * question timer sends answers through it, and the chat, question and share replies are built
     * around it.
     */
    public QuizSubmitter answerSubmitter;

    SurfaceView videoSurface;

    /**
     * Null until startPlayback or recreatePlayer builds a player, and null again after
     * releasePlayer. startPlayback uses the null check to decide between building a new player and
     * only reattaching the surface.
     */
    PLMediaPlayer mediaPlayer;
    private View loadingView;
    /**
     * Filled once in onCreate and reused by every player that startPlayback and recreatePlayer
     * create. An option changed in onCreate reaches all later players, including those rebuilt
     * after errors.
     */
    private AVOptions avOptions;

    private TextView statInfoText;
    /**
     * Set true once changeToVideo has hidden the slider and started playback.
     */
    private boolean videoMode;

    /**
     * The slider of images shown before the switch to video; changeToVideo hides it and its
     * parent.
     */
    @BindView(R.id.sliderView)
    SliderView imageSlider;
    @BindView(R.id.sliderParentView)
    RelativeLayout sliderParentView;

    /**
     * Resized together with the surface by the video size listener, so the parent's width and
     * height always match the scaled video.
     */
    @BindView(R.id.parentView)
    RelativeLayout parentView;

    @BindView(R.id.textCountdown)
    TextView textCountdown;
    @BindView(R.id.questionLayout)
    RelativeLayout questionLayout;
    @BindView(R.id.questionNumber)
    TextView questionNumberTxt;
    @BindView(R.id.questionTxt)
    TextView questionTxt;
    @BindView(R.id.optionA)
    LinearLayout optionA;
    @BindView(R.id.optionATxt)
    TextView optionATxt;
    @BindView(R.id.optionB)
    LinearLayout optionB;
    @BindView(R.id.optionBTxt)
    TextView optionBTxt;
    @BindView(R.id.optionC)
    LinearLayout optionC;
    @BindView(R.id.optionCTxt)
    TextView optionCTxt;
    @BindView(R.id.optionD)
    LinearLayout optionD;
    @BindView(R.id.optionDTxt)
    TextView optionDTxt;
    @BindView(R.id.number1QuestionTxt)
    TextView number1QuestionTxt;
    @BindView(R.id.number2QuestionTxt)
    TextView number2QuestionTxt;
    @BindView(R.id.number3QuestionTxt)
    TextView number3QuestionTxt;
    @BindView(R.id.number4QuestionTxt)
    TextView number4QuestionTxt;

    /**
     * The question timer and the finish delay are kept in fields only so that onDestroy can cancel
     * them.
     */
    @BindView(R.id.testing)
    ImageView test;
    private CountDownTimer questionTimer;
    private CountDownTimer finishTimer;

    /**
     * The answer the question timer sends at tick 25, and again at tick 10 if it changed since. It
     * is reset when a question starts, when its timer ends, and by each option click.
     */
    String selectedAnswer = "";
    /**
     * Set by the first wrong answer that qualifies for a retry. Nothing in this class clears it,
     * so a second wrong answer in the same activity instance goes straight to the fail dialog.
     */
    boolean retried = false;

    /**
     * Set in onCreate, first from the resource display metrics and then from the real display
     * size. The size listener scales video to screenHeight, and the question layout takes both
     * values.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    private String videoPath = null;

    /**
     * Cleared when the player is prepared; onClickPlay reads it to choose between startPlayback
     * and a plain start.
     */
    private boolean isPaused = false;
    @BindView(R.id.choiceParent)
    LockableScrollView choiceParent;
    @BindView(R.id.scroll)
    LockableScrollView scroll;
    @BindView(R.id.turnOffVideo)
    SwitchCompat turnOffVideo;
    @BindView(R.id.textCountdownLive)
    TextView textCountdownLive;
    @BindView(R.id.announce_layout)
    LinearLayout announce_layout;

    /**
     * Wall-clock millis of the last buffering update that arrived more than 3 s after the
     * previously recorded one.
     */
    private long lastBufferingTime = 0;
    private boolean logDisabled = false;
    /**
     * Copied from the stored schedule in setUpSchedule and passed to every step-time parse there
     * and in advanceStep.
     */
    private int dayOffset = 0;
    /**
     * Set at the start of setUpSchedule. The timing reply in onCreate checks it, so a schedule
     * already set up from stored data is not set up a second time.
     */
    private boolean scheduleSetUp;
    @BindView(R.id.announcement)
    TextView runningText;
    /**
     * One flag per step of the in-process chain. advanceStep takes the first flag still true,
     * hands that step's time to scheduleStep and clears the flag, so the order of its if-chain is
     * the step order and each step is taken once.
     */
    private boolean pendingChange = true;
    private boolean pendingStart = true;
    private boolean pendingGetQ1 = true;
    private boolean pendingQuestion1 = true;
    private boolean pendingGetQ2 = true;
    private boolean pendingQuestion2 = true;
    private boolean pendingGetQ3 = true;
    private boolean pendingQuestion3 = true;
    private boolean pendingGetQ4 = true;
    private boolean pendingQuestion4 = true;
    private boolean pendingGetQ5 = true;
    private boolean pendingQuestion5 = true;
    private boolean pendingGetQ6 = true;
    private boolean pendingQuestion6 = true;
    private boolean pendingCalculate = true;
    private boolean pendingEnd = true;
    /**
     * Holds the single pending step task of the in-process chain. A new step is posted only from
     * the task that just ran or from a skipped step, so there is never more than one, and
     * onDestroy removes it.
     */
    private Handler scheduleHandler = new Handler();
    /**
     * Name of the step last picked by advanceStep. The posted task reads it when it runs, not when
     * it is posted; this works because no other step is picked between posting and running.
     */
    private String currentStep = "";
    Handler uiHandler = new Handler();
    private Runnable scheduledTask;
    Runnable pendingRunnable;
    @BindView(R.id.chat_edt)
    EditText chatInput;
    @BindView(R.id.rc_chat)
    RecyclerView recyclerViewChat;
    ChatAdapter chatAdapter;
    @BindView(R.id.signal_icon)
    ImageView signal_icon;
    @BindView(R.id.ping_amount)
    TextView ping_amount;
    private final int pollIntervalMs = 5000;
    /**
     * Counts the one-second ticks of the chat loop from 1 to 10 and is reset to 0 at 10, so tick 5
     * and tick 10 each come once every ten seconds.
     */
    int tickCount;
    /**
     * Runs both the delayed start of the chat loop and its one-second ticks. showQuestionLiveQuiz
     * removes the tick task from it while a question is on screen.
     */
    Handler timerHandler = new Handler();

    /**
     * Names from the "top20" intent extra, listed in order in the scrolling winners text.
     */
    List<String> winners;
    /**
     * True between the surface's destroyed and created callbacks. While the screen is in the
     * foreground, the tick loop rebuilds the player every tenth tick as long as this stays true.
     */
    boolean surfaceDestroyed;
    Runnable tickRunnable, randomRunnable;
    /**
     * Set true by info code 200 from the player. While it is still false, the tick loop rebuilds
     * the player at tick 5.
     */
    boolean connected;
    /**
     * Incoming chat messages not yet shown; the tick loop moves at most one of them per tick into
     * the adapter.
     */
    public List<ChatMessage> pendingChats = new ArrayList<>();
    @BindView(R.id.countPlayer)
    public TextView countPlayer;
    /**
     * Messages typed on this screen and not yet sent. sendChatQueue posts them as one batch and
     * then empties the list.
     */
    List<ChatMessage> chatQueue = new ArrayList<>();
    /**
     * The time from the last StartVideoEvent. The info listener skips its timing log while this
     * holds the single-space value that setUpSchedule's events carry.
     */
    String announcement = " ";
    String startTime = "";
    /**
     * Pattern for every SimpleDateFormat and DateUtils parse in this class. Schedule times,
     * startTime and announcement must all be written in it, or parsing fails.
     */
    String dateFormatPattern = "";
    Handler countdownHandler = new Handler();
    Runnable countdownRunnable;
    boolean isLive;
    /**
     * Set by showWrongAnswer. From then on, a question event for a player who has not passed shows
     * nothing more.
     */
    private boolean answerSubmitted = false;
    /**
     * Set by the join step; onBackPressed uses it to choose between the quit dialog and closing at
     * once.
     */
    private boolean liveJoined = false;
    /**
     * countdownSeconds counts timer ticks down from 60; it does not count seconds. remainingCount
     * is the number drawn in textCountdown, from 10 down to 0.
     */
    int countdownSeconds = 10;
    int remainingCount = 0;
    /**
     * Option clicks count only while choiceEnabled is true; the question timer clears it from tick
     * 49 on.
     */
    boolean answerShown = false, choiceEnabled = true;
    /**
     * The answer sent at tick 25; at tick 10 it decides whether a changed selection is worth
     * sending again.
     */
    String lastSubmitted = "";
    /**
     * Set by setAnswer and read when the question timer ends: an empty value marks the player not
     * passed, otherwise it is compared with selectedAnswer.
     */
    String answerText = "";
    /**
     * True from onPause to onResume, which stops the tick loop from rebuilding the player while
     * the screen is hidden.
     */
    boolean inBackground;
    /**
     * Number of the question on screen. It serves as the id of the answer request, the limit in
     * the retry check and the basis of the consolation coin count.
     */
    public int currentQuestion = 0;

    /**
     * Scales the video so that its height fills the screen height and its width follows the aspect
     * ratio. For example, a 1280x720 stream on a 1080x2340 screen gives a ratio of 720/2340 ≈
     * 0.308 and a layout of about 4160x2340, which is wider than the screen.
     */
    private PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public final void onVideoSizeChanged(int width, int height) {
            // A zero size would make the ratio zero and the divisions below infinite, so such
            // reports are ignored.
            if (width == 0 || height == 0) return;

            float heightRatio = (float) height / screenHeight;
            int layoutWidth = (int) Math.ceil(width / heightRatio);
            int layoutHeight = (int) Math.ceil(height / heightRatio);

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
            videoSurface.setLayoutParams(layoutParams);
            // The parent is resized to the same size as the surface, so the two stay aligned when
            // the video changes size.
            parentView.getLayoutParams().width = layoutWidth;

            parentView.getLayoutParams().height = layoutHeight;

            Log.i(TAG, "onVideoSizeChanged: width = " + layoutWidth + "/" + String.valueOf(screenWidth) + ", height = " + layoutHeight + "/" + String.valueOf(screenHeight));
        }
    };

    /**
     * prepareAsync in startPlayback and recreatePlayer completes here, so playback starts only
     * once the source is ready, on every newly built player.
     */
    private PLOnPreparedListener preparedListener = new PLOnPreparedListener() {
        @Override
        public final void onPrepared(int preparedTime) {
            Log.i(TAG, "On Prepared ! prepared time = " + preparedTime + "");
            mediaPlayer.start();
            isPaused = false;
        }
    };

    /**
     * Logs timing first, then reacts to the info code: some codes show or hide the loading view,
     * one marks the stream connected, and the others are only logged.
     */
    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public final void onInfo(int what, int extra) {
            // The gap compares the stream's video timestamp with the wall-clock time since the
            // announced start. Both are reduced to minutes-within-hour and seconds, so whole hours
            // drop out. The gap is only logged.
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);
            if (!announcement.equals(" ")) {
                try {
                    Date startDate = sdf.parse(announcement);
                    Date currentDate = new Date();
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(startDate);
                    startDate = startCalendar.getTime();
                    if (!startDate.after(currentDate)) {
                        long difference = currentDate.getTime() - startDate.getTime();
                        // For example, 3725000 ms since the start gives 62 % 60 = 2 minutes and
                        // 3725 % 60 = 5 seconds, so differenceTime is 125.
                        long differenceMinutes = (difference / (60 * 1000)) % 60;
                        long differenceSecond = (difference / 1000) % 60;
                        long differenceTime = differenceMinutes * 60 + differenceSecond;
                        long differenceVid = (mediaPlayer.getRtmpVideoTimestamp() / (60 * 1000)) % 60;
                        long differenceVideo = (mediaPlayer.getRtmpVideoTimestamp() / 1000) % 60;
                        long vidTime = differenceVid * 60 + differenceVideo;
                        long gap = vidTime - differenceTime;
                        Log.i(TAG, "OnInfo, gap = " + gap);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            switch (what) {
                case 701:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 702:
                case 10002:
                    loadingView.setVisibility(View.GONE);
                    break;
                case 3:
                    loadingView.setVisibility(View.GONE);
                    break;
                case 10001:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case 20001:
                case 20002:
                    break;
                case 200:
                    // The tick loop reads this flag at tick 5 and rebuilds the player while it is
                    // still false.
                    connected = true;
                    Log.i(TAG, "Connected !");
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 340:
                    if (mediaPlayer.getMetadata() != null) {
                        Log.i(TAG, mediaPlayer.getMetadata().toString());
                    }
                    break;
                case 10003:
                    Log.i(TAG, "" + mediaPlayer.getRtmpVideoTimestamp());
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Logs each update and records the time of an update only when more than 3 s have passed since
     * the one last recorded.
     */
    private PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {
        @Override
        public final void onBufferingUpdate(int percent) {
            Log.d(TAG, "onBufferingUpdate: " + percent + "%");

            long now = System.currentTimeMillis();
            if ((now - lastBufferingTime) > 3000) {
                lastBufferingTime = now;
            }
        }
    };

    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public final void onCompletion() {
            Log.d(TAG, "Play Completed !");
        }
    };

    /**
     * Handles two codes and treats every other code as handled. Only code -3 returns false to the
     * player.
     */
    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public final boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -3:
                    // rebuild the player after an io error
                    Log.d("erorr", "io error");
                    // The rebuilt player uses the same options, source and listeners as the first
                    // one.
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        recreatePlayer();
                        mediaPlayer.start();

                    }

                    return false;
                case -2:
                    // Waits 5 s before releasing and rebuilding the player, instead of doing it
                    // inside the error callback.
                    new CountDownTimer(5000, 5000) {

                        public void onTick(long millisUntilFinished) {

                            // not used
                        }

                        public void onFinish() {
                            releasePlayer();
                            recreatePlayer();
                        }
                    }.start();
                    break;
                default:
                    break;
            }

            return true;
        }
    };





    /**
     * Builds the screen in a fixed order. The schedule request is sent first, then the player
     * options, surface callback, chat input, video switch and slider are set up. The schedule is
     * read from storage at the end, and the winners marquee is built last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_media_player);
        ButterKnife.bind(this);

        // The live quiz timing is fetched and stored as the schedule; the steps, the end time and
        // the job read it back through AppPreferences.getScheduleData(). Without a stored schedule
        // the screen sets its steps up once the reply has stored one.
        RetrofitClient.createService(ServicesAPI.class).getTimingLiveQuiz().enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject timing = new JSONObject(new Gson().toJson(response.body()));
                        if (!"error".equals(timing.optString("status"))) {
                            AppPreferences.setScheduleData(new Gson().fromJson(timing.getJSONObject("data").toString(), QuizSession.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The schedule is set up here only when onCreate has not already done it from
                    // stored data.
                    if (!scheduleSetUp && AppPreferences.getScheduleData() != null) setUpSchedule();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });

        // Source for every player built later; the same value is passed to setDataSource on each
        // rebuild.
        videoPath = getIntent().getStringExtra("videoPath");
        // Fixed to true here, so the live branches below apply: the pause and play buttons are
        // disabled and the live-streaming option is 1.
        isLive = true;
        inBackground = false;
        answerSubmitter = new QuizSubmitter(this);
        // Locks the outer scroll view so that it cannot be scrolled.
        scroll.setEnableScrolling(false);
        Button pauseButton = findViewById(R.id.BtnPause);
        Button playButton = findViewById(R.id.BtnResume);

        // Ties the player to the surface: creation attaches it through startPlayback, and
        // destruction detaches it so the player no longer draws to a dead surface.
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public final void surfaceCreated(SurfaceHolder holder) {
                Log.d("destross", "surfaceCreated");
                // Once the surface exists, startPlayback either reattaches an existing player or
                // builds and prepares a new one, so a player can be created here before
                // changeToVideo runs.
                startPlayback();
                surfaceDestroyed = false;
            }

            @Override
            public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.d("destross", "surfaceChanged");
            }

            @Override
            public final void surfaceDestroyed(SurfaceHolder holder) {
                Log.d("destross", "surfaceDestroyed");
                // The tick loop reads this flag and rebuilds the player once the surface comes
                // back while the screen is in the foreground.
                surfaceDestroyed = true;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        };

        loadingView = findViewById(R.id.LoadingView);
        videoSurface = findViewById(R.id.SurfaceView);
        statInfoText = findViewById(R.id.StatInfoTextView);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        // On newer API levels the size is taken from the real display, which includes the system
        // bars, and replaces the values read above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            display.getRealMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }

        if (isLive) {
            pauseButton.setEnabled(false);
            playButton.setEnabled(false);
        }

        // These options are read by every player built later in startPlayback and recreatePlayer.
        avOptions = new AVOptions();

        avOptions.setInteger("max-cache-buffer-duration", 600);
        avOptions.setInteger("cache-buffer-duration", 300);
        avOptions.setInteger("timeout", 12000);
        avOptions.setInteger("prefer-format", 3);

        getIntent().getIntExtra("mediaCodec", 0);
        avOptions.setInteger("mediacodec", 1);

        avOptions.setInteger("live-streaming", isLive ? 1 : 0);



        boolean cache = getIntent().getBooleanExtra("cache", false);
        if (!isLive && cache) {
            avOptions.setString("cache-dir", CacheConfig.cacheDir);
        }

        // With the "disable-log" extra set to true the log level is 5; otherwise it is 0.
        logDisabled = getIntent().getBooleanExtra("disable-log", false);
        avOptions.setInteger("log-level", logDisabled ? 5 : 0);

        if (!isLive) {
            int startPos = getIntent().getIntExtra("start-pos", 0);
            avOptions.setInteger("start-position", startPos * 1000);
        }

        // The callback must be assigned before it is added here; from then on, surface creation
        // drives startPlayback.
        videoSurface.getHolder().addCallback(surfaceCallback);

        //noinspection deprecation
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);


        // The question overlay covers the whole screen size measured above.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        questionLayout.setLayoutParams(params);


        // Starts with an empty list; typed messages, server chat events and pendingChats are all
        // added through addMessage.
        chatAdapter = new ChatAdapter(new ArrayList<>());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        recyclerViewChat.setLayoutManager(mLayoutManager);
        recyclerViewChat.setAdapter(chatAdapter);
        chatInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is handled, so a single Enter press adds one message,
                // not two.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            // The same text goes both to the send batch, with a timestamp, and to
                            // the local list, with the stored user's full name, so it appears
                            // before the batch is sent.
                            chatQueue.add(new ChatMessage(DateUtils.nowIsoTimestamp(), chatInput.getText().toString()));
                            chatAdapter.addMessage(new ChatMessage(DateUtils.nowIsoTimestamp(), AppPreferences.getUserData().fullName, chatInput.getText().toString()));
                            chatInput.setText("");

                            return true;
                    }
                }
                return false;
            }
        });


        // Hiding the SurfaceView destroys its surface, which detaches the player through
        // surfaceDestroyed; showing it again recreates the surface, and surfaceCreated reattaches
        // through startPlayback.
        turnOffVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    videoSurface.setVisibility(View.GONE);

                } else {
                    videoSurface.setVisibility(View.VISIBLE);


                }

            }
        });

        // Read once a second by changeToVideo's countdown, which adds 7 hours to it before
        // comparing with the current time.
        startTime = getIntent().getStringExtra("startTime");
        winners = (List<String>) getIntent().getSerializableExtra("top20");
        // The slider cycles by itself and cannot be touched; changeToVideo hides it.
        imageSlider.setEnabled(false);
        imageSlider.setSliderAdapter(new SliderAdapter(this));
        imageSlider.setIndicatorVisibility(true);
        imageSlider.setIndicatorAnimation(IndicatorAnimations.WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.startAutoCycle();

        // Uses a schedule saved earlier, if any; otherwise the timing reply above sets it up once
        // it arrives.
        if (AppPreferences.getScheduleData() != null) setUpSchedule();
        // A null or empty list hides the winners strip; otherwise the names scroll across it from
        // right to left.
        if (winners != null) {
            if (winners.size() > 0) {
                runningText.setVisibility(View.VISIBLE);
                announce_layout.setVisibility(View.VISIBLE);
                // With two winners A and B, the text becomes "Daftar Pemenang Harian: | 1. A| 2. B
                // |".
                String scrollingText = "Daftar Pemenang Harian: ";
                for (int i = 0; i < winners.size(); i++) {
                    scrollingText += "| " + String.valueOf(i + 1) + ". " + winners.get(i);
                }
                scrollingText += " |";

                Animation marqueeAnim = AnimationUtils.loadAnimation(this, R.anim.marquee);
                runningText.startAnimation(marqueeAnim);
                Rect textBounds = new Rect();
                runningText.getPaint().getTextBounds(scrollingText, 0, scrollingText.length(), textBounds);
                int width = textBounds.width();
                // The text width is multiplied by the screen density and rounded, and the view is
                // widened to that size so the text is not clipped.
                int scaledTextWidth = (int) ((width * this.getResources().getDisplayMetrics().density) + 0.5f);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                this.getWindowManager().getDefaultDisplay().getRealMetrics(displaymetrics);
                int widthInPixels = displaymetrics.widthPixels;
                // Determine how long the animation should last (higher value = slower animation)
                int speedCoefficient = 7;
                // The duration is 7 ms per pixel of the larger of screen width and text width. For
                // example, a 1080 px screen with 800 px of text gives 7560 ms per pass.
                int duration = widthInPixels < width ? width * speedCoefficient : widthInPixels * speedCoefficient;
                // Set the LayoutParams of the TextView
                LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) runningText.getLayoutParams();
                newParams.width = scaledTextWidth;
                runningText.setLayoutParams(newParams);
                runningText.setText(scrollingText);
                runningText.setSelected(true);

                // Moves the text from just past the right edge until its full width has left on
                // the left. It replaces the marquee animation started above and repeats without
                // end.
                TranslateAnimation transAnim = new TranslateAnimation(widthInPixels, -width, 0, 0);
                transAnim.setDuration(duration);
                transAnim.setRepeatCount(Animation.INFINITE); // infinitely
                transAnim.setRepeatMode(Animation.RESTART);

                transAnim.setInterpolator(new LinearInterpolator());

                runningText.startAnimation(transAnim);
                runningText.setVisibility(View.VISIBLE);
            } else {
                announce_layout.setVisibility(View.GONE);
                runningText.setVisibility(View.GONE);
            }
        }else {
            announce_layout.setVisibility(View.GONE);
            runningText.setVisibility(View.GONE);
        }
    }

    // Sets the screen up from the stored schedule: its steps, its alarms and the switch to the video.
    private void setUpSchedule() {
        // Set first, so the timing reply in onCreate will not run this method again.
        scheduleSetUp = true;
        dayOffset = AppPreferences.getScheduleData().dayOffset;

        Log.d("loggg", dayOffset + "");

        Date currentDate = new Date();
        Calendar questionDate = DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().videoTime, 7, 0, 0, dayOffset);
        // If the video time has already passed, for example when joining late, the screen switches
        // to video at once, and the in-process chain no longer has a change step to wait for.
        if (currentDate.after(questionDate.getTime())) {
            changeToVideo(new StartVideoEvent(" "));
            pendingChange = false;
        }
        // Devices whose manufacturer does not start with either listed prefix get sixteen alarms
        // here, with request codes 1 to 16. Devices that match run the in-process step chain
        // instead.
        if(!(Build.MANUFACTURER.toLowerCase().startsWith("oppo") || Build.MANUFACTURER.toLowerCase().startsWith("realme"))) {
            try {
                // Schedule questions using AlarmManager
                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().joinTime, 7, 0, 0, dayOffset), 1, "start");

                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().videoTime, 7, 0, 0, dayOffset), 2, "change");

                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(0).time, 7, 0, 0, dayOffset), 3, "question1");
                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(1).time, 7, 0, 0, dayOffset), 4, "question2");
                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(2).time, 7, 0, 0, dayOffset), 5, "question3");
                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(3).time, 7, 0, 0, dayOffset), 6, "question4");
                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(4).time, 7, 0, 0, dayOffset), 7, "question5");
                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(5).time, 7, 0, 0, dayOffset), 8, "question6");

                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().calculateTime, 7, 0, 0, dayOffset), 9, "calculate");

                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().endTime, 7, 0, 0, dayOffset), 10, "end");

                // Each fetch step uses the same question time as its show step but passes -10
                // where the show step passes 0.
                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(0).time, 7, 0, -10, dayOffset), 11, "get_q1");
                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(1).time, 7, 0, -10, dayOffset), 12, "get_q2");
                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(2).time, 7, 0, -10, dayOffset), 13, "get_q3");
                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(3).time, 7, 0, -10, dayOffset), 14, "get_q4");
                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(4).time, 7, 0, -10, dayOffset), 15, "get_q5");
                scheduleTimedTask(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(5).time, 7, 0, -10, dayOffset), 16, "get_q6");

                Log.d("", AppPreferences.getScheduleData().videoTime + " = " + DateUtils.nowIsoTimestamp());

                if (new Date().after(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().videoTime, 7, 0, 0, dayOffset).getTime())) {
                    changeToVideo(new StartVideoEvent(" "));
                }
            } catch (NullPointerException e) {
                // A NullPointerException anywhere in the scheduling, for example from a null
                // questions list, shows a toast, clears the stored live state and ends the screen
                // through finishLive.
                Toast.makeText(PLMediaPlayerActivity.this, "Terjadi kesalahan, mohon coba join kembali", Toast.LENGTH_LONG).show();

                AppPreferences.clearLive();
                finishLive(new FinishLiveEvent());
            }
        }else {advanceStep();}
    }

    // Schedules the next pending step of the live quiz in order
    private void advanceStep() {
        // The order is change, start, then a fetch and a show for each of the six questions, then
        // calculate and end. Each step waits for the previous one to run, so a step whose time
        // lies before that moment is skipped at once by scheduleStep.
        if (pendingChange) {
            currentStep = "change";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().videoTime, 7, 0, 0, dayOffset));
            pendingChange = false;
        } else if (pendingStart) {
            currentStep = "start";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().joinTime, 7, 0, 0, dayOffset));
            pendingStart = false;
        } else if (pendingGetQ1) {
            currentStep = "get_q1";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(0).time, 7, 0, -10, dayOffset));
            pendingGetQ1 = false;
        } else if (pendingQuestion1) {
            currentStep = "question1";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(0).time, 7, 0, 0, dayOffset));
            pendingQuestion1 = false;
        } else if (pendingGetQ2) {
            currentStep = "get_q2";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(1).time, 7, 0, -10, dayOffset));
            pendingGetQ2 = false;
        } else if (pendingQuestion2) {
            currentStep = "question2";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(1).time, 7, 0, 0, dayOffset));
            pendingQuestion2 = false;
        } else if (pendingGetQ3) {
            currentStep = "get_q3";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(2).time, 7, 0, -10, dayOffset));
            pendingGetQ3 = false;
        } else if (pendingQuestion3) {
            currentStep = "question3";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(2).time, 7, 0, 0, dayOffset));
            pendingQuestion3 = false;
        } else if (pendingGetQ4) {
            currentStep = "get_q4";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(3).time, 7, 0, -10, dayOffset));
            pendingGetQ4 = false;
        } else if (pendingQuestion4) {
            currentStep = "question4";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(3).time, 7, 0, 0, dayOffset));
            pendingQuestion4 = false;
        } else if (pendingGetQ5) {
            currentStep = "get_q5";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(4).time, 7, 0, -10, dayOffset));
            pendingGetQ5 = false;
        } else if (pendingQuestion5) {
            currentStep = "question5";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(4).time, 7, 0, 0, dayOffset));
            pendingQuestion5 = false;
        } else if (pendingGetQ6) {
            currentStep = "get_q6";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(5).time, 7, 0, -10, dayOffset));
            pendingGetQ6 = false;
        } else if (pendingQuestion6) {
            currentStep = "question6";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(5).time, 7, 0, 0, dayOffset));
            pendingQuestion6 = false;
        } else if (pendingCalculate) {
            currentStep = "calculate";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().calculateTime, 7, 0, 0, dayOffset));
            pendingCalculate = false;
        } else if (pendingEnd) {
            currentStep = "end";
            scheduleStep(DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().endTime, 7, 0, 0, dayOffset));
            pendingEnd = false;
        }
    }

    /**
     * Posts the step named in currentStep to run at the given time. If that time has already
     * passed, the step does not run and the chain moves on to the next one.
     */
    private void scheduleStep(Calendar date) {
        Date currentDate = new Date();
        Log.d("hehehe" + currentStep, currentDate.toString() + " = " + date.getTime().toString());
        if (!currentDate.after(date.getTime())) {
            Calendar now = Calendar.getInstance();
            long nowMillis = now.getTimeInMillis();
            // For example, a step due at 10:00:00 when it is now 09:59:30 gives a delay of 30000
            // ms.
            long delay = date.getTimeInMillis() - nowMillis;
            long delaySeconds = TimeUnit.MILLISECONDS.toSeconds(delay);
            Log.d("hehehe " + currentStep, delaySeconds + " ");
            scheduledTask = new Runnable() {
                @Override
                public final void run() {
                    // The checks run in this order. "question1" to "question6" match the question
                    // branch, and "get_q1" to "get_q6" fall through to the last branch.
                    if (currentStep.equals("start")) {
                        liveJoin(new JoinTimeEvent());
                    } else if (currentStep.contains("question")) {
                        showQuestionLiveQuiz(new ShowQuestionEvent());

                    } else if (currentStep.equals("end")) {
                        finishLive(new FinishLiveEvent());
                    }else if (currentStep.equals("change")) {
                        changeToVideo(new StartVideoEvent(""));

                    }else if(currentStep.equals("calculate")){
                        onGameSuccess(new GameSuccessEvent(""));
                    }else if(currentStep.contains("get_q")){
                        // The last character of the step name is the question number, so "get_q3"
                        // fetches question 3. This relies on there being at most nine questions.
                        fetchQuestion(new FetchQuestionEvent(Integer.parseInt(currentStep.substring(currentStep.length() - 1))));
                    }
                    Log.d("hehehe", currentStep);
                    // Runs after the step's action, so the next step's delay is measured from the
                    // moment this one finished.
                    advanceStep();
                }
            };
            scheduleHandler.postDelayed(scheduledTask, delay);
        } else {
            // This step's time has passed (as on the alarm path, it is skipped): go on to the next one.
            advanceStep();
        }
    }


    /**
     * Shows the value and picks the icon: below 100 is good, 100 to 159 is medium, and 160 or more
     * is bad.
     */
    public final void updatePing(long ping) {

        ping_amount.setText(String.valueOf((int) ping) + "");
        if (ping < 100) {
            signal_icon.setImageResource(R.drawable.good_signal);
        } else if (ping >= 100 && ping < 160) {
            signal_icon.setImageResource(R.drawable.medium_signal);
        } else {
            signal_icon.setImageResource(R.drawable.bad_signal);
        }
    }


    /**
     * Waits a random whole number of seconds from 1 to range, sends the chat batch, then starts
     * the one-second tick loop. Each call replaces randomRunnable and tickRunnable with new tasks.
     */
    final void scheduleRandomDelay(int range) {
        // For example, with range 4, Math.random() * 4 lies in [0, 4), which gives 0 to 3, plus 1
        // gives 1 to 4 seconds.
        int ms = (int) (Math.random() * range) + 1;
        randomRunnable = new Runnable() {
            @Override
            public final void run() {
                sendChatQueue();
                tickRunnable = new Runnable() {
                    @Override
                    public final void run() {
                        tickCount++;
                        // Every tenth tick sends the chat batch, rebuilds the player if the
                        // surface is gone while in the foreground, and logs the work state of tags
                        // 1 to 16, the tags scheduleWorkerTask uses.
                        if (tickCount == 10) {
                            sendChatQueue();
                            tickCount = 0;
                            if (surfaceDestroyed && !inBackground) recreatePlayer();
                            for (int i = 1; i < 17; i++) {
                                if (isWorkRunning(String.valueOf(i))) {
                                    Log.d("tag" + String.valueOf(i), "true");
                                } else {
                                    Log.d("tag" + String.valueOf(i), "false");
                                }
                            }
                        } else if (tickCount == 5) {
                            // At tick 5 a player that has not reported a connection is thrown away
                            // and rebuilt.
                            if (!connected) recreatePlayer();
                        } else {
                            // The other eight ticks of each ten move one waiting message each, so
                            // at most eight incoming messages are shown per ten seconds.
                            if (pendingChats.size() > 0) {
                                chatAdapter.addMessage(pendingChats.get(0));
                                pendingChats.remove(0);
                            }
                        }

                        // Reposts itself, so the loop runs until its task is removed from
                        // timerHandler.
                        timerHandler.postDelayed(this, 1000);
                    }
                };
                timerHandler.postDelayed(tickRunnable, 1000);
            }
        };
        timerHandler.postDelayed(randomRunnable, ms * 1000);

    }

    /**
     * Returns whether the last WorkInfo under the tag is running or enqueued. It returns false
     * when the tag has no work or when the query throws.
     */
    static boolean isWorkRunning(String tag) {
        boolean running = false;
        ListenableFuture<List<WorkInfo>> statuses = WorkManager.getInstance().getWorkInfosByTag(tag);
        try {
            // get() blocks the calling thread until WorkManager answers.
            List<WorkInfo> workStatusList = statuses.get();
            // the state of the last entry decides the result
            for (WorkInfo workStatus : workStatusList) {
                running = workStatus.getState() == WorkInfo.State.RUNNING | workStatus.getState() == WorkInfo.State.ENQUEUED;
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return running;
    }

    /**
     * Sends every queued message in one request and empties the queue right after enqueueing. The
     * body holds the same list object, so the request only gets the messages if they are written
     * out before clear() runs.
     */
    final void sendChatQueue() {
        ChatListBody model = new ChatListBody();
        model.chats = chatQueue;
        RetrofitClient.createService(ServicesAPI.class).chatRequest(model).enqueue(new ChatListCallback(answerSubmitter));
        chatQueue.clear();
    }

    /**
     * Sets an exact wake-up alarm that hands the step name to the broadcast receiver, but only if
     * the time has not passed yet.
     */
    private void scheduleAlarm(Calendar scheduledDate, int id, String time) {
        Date currentDate = new Date();
        if (!currentDate.after(scheduledDate.getTime())) {
            Intent alarmIntent = new Intent(this, com.privolor.toraccino.manager.MyBroadcastReceiver.class);
            alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            alarmIntent.putExtra("type", time);
            alarmIntent.putExtra("time", time);
            // Each id is a different request code, so the sixteen PendingIntents stay distinct and
            // do not replace one another. FLAG_ONE_SHOT lets each one be sent only once.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, alarmIntent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmManager = (AlarmManager) this.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // Set the alarm to trigger at a specific time
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledDate.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, scheduledDate.getTimeInMillis(), pendingIntent);
            }
        }
    }

    /**
     * Chooses WorkManager on devices whose manufacturer matches either listed prefix and
     * AlarmManager on all others.
     */
    private void scheduleTimedTask(Calendar scheduledDate, int id, String time) {
        if(Build.MANUFACTURER.toLowerCase().startsWith("oppo") || Build.MANUFACTURER.toLowerCase().startsWith("realme")){
            scheduleWorkerTask(scheduledDate, id, time);
        }else {
            scheduleAlarm(scheduledDate, id, time);
        }
    }

    /**
     * Queues a one-time WorkerManager job that carries the step name under "task_data" and starts
     * after the delay, but only if the time has not passed yet.
     */
    private static void scheduleWorkerTask(Calendar scheduledDate, int id, String time) {
        Date currentDate = new Date();
        if (!currentDate.after(scheduledDate.getTime())) {
            Calendar now = Calendar.getInstance();
            long nowMillis = now.getTimeInMillis();
            long delay = scheduledDate.getTimeInMillis() - nowMillis;

            // Create data for the Worker
            Data inputData = new Data.Builder()
                    .putString("task_data", time)
                    .build();

            WorkManager workManager = WorkManager.getInstance();

            Constraints.Builder constraints = new Constraints.Builder();
            constraints.setRequiredNetworkType(NetworkType.CONNECTED);
            constraints.build();

            // Work under the same id tag is cancelled first, so scheduling an id again replaces
            // its earlier job.
            workManager.cancelAllWorkByTag(String.valueOf(id));

            OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(WorkerManager.class)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .addTag(String.valueOf(id))
                    .setInputData(inputData)
                    .build();

            workManager.enqueue(oneTimeWorkRequest);
        }

    }

    /**
     * Marks the player as having joined; from then on, back opens the quit dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveJoin(JoinTimeEvent event) {

        liveJoined = true;
    }

    /**
     * Stores the question through AppPreferences.setQuestionLive; showQuestionLiveQuiz reads the
     * live question back with getQuestionLive.
     */
    public static void saveQuestion(QuestionDetail question) {

        AppPreferences.setQuestionLive(question);
    }

    /**
     * Shows the stored question with a 9.6 s countdown if the player is still in the game.
     * Otherwise, the first time only, it shows a very high ping and the fail dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showQuestionLiveQuiz(ShowQuestionEvent event) {
        if (AppPreferences.getPassedQuestion()) {
            QuestionDetail question = AppPreferences.getQuestionLive();

            // Resets the per-question state before the timer starts: counter 60, displayed 10,
            // choices on, and no answer recorded or sent.
            remainingCount = 10;
            countdownSeconds = 60;
            choiceEnabled = true;
            answerText = "";
            lastSubmitted = "";
            // The timer and the highlight reset start only while the layout is gone. A second
            // event while a question is on screen only refreshes the texts.
            if (questionLayout.getVisibility() == View.GONE) {
                // Pauses the chat tick loop for the length of the question; the timer's onFinish
                // starts a new loop.
                timerHandler.removeCallbacks(tickRunnable);
                number1QuestionTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_full_white_choice));
                optionATxt.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_full_white_choice));
                number2QuestionTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_full_white_choice));
                optionBTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_full_white_choice));
                number3QuestionTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_full_white_choice));
                optionCTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_full_white_choice));
                number4QuestionTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_full_white_choice));
                optionDTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_full_white_choice));
                // 9600 ms at 160 ms per tick gives 60 ticks, matching the counter's start of 60.
                // Every check below keys off the tick counter, not the millis left.
                questionTimer = new CountDownTimer(9600, 160) {

                    public void onTick(long millisUntilFinished) {
                        // On tick n the counter is 61 - n before the decrement. Ticks 1, 6, 11,
                        // ... 51 therefore draw 10 down to 0, one step every 800 ms, and tick 56
                        // draws nothing because remainingCount is then -1.
                        if (countdownSeconds % 5 == 0) {
                            if (remainingCount >= 0) {
                                Log.d("asdasda", String.valueOf(countdownSeconds));
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        textCountdown.setText(String.valueOf(remainingCount));
                                    }
                                });
                                remainingCount--;
                            }
                        }
                        countdownSeconds--;
                        // After the decrement the counter is 60 - n. From tick 31, where the
                        // counter is 29 and 29 / 5 = 5, the number blinks: hidden on odd counter
                        // values and shown on even ones.
                        if (countdownSeconds / 5 <= 5) {
                            if (countdownSeconds % 2 == 1) {
                                textCountdown.setVisibility(View.GONE);
                            } else {

                                textCountdown.setVisibility(View.VISIBLE);
                            }
                        }
                        // The warning sound plays on tick 30.
                        if (countdownSeconds == 30) {
                            SoundPlayer.playSound(PLMediaPlayerActivity.this, 4);

                        }
                        if (countdownSeconds <= 25 && countdownSeconds >= 10) {
                            answerShown = true;
                            // The selected answer is sent on tick 35 even if it is empty, and that
                            // value is remembered as the last one sent.
                            if (countdownSeconds == 25) {
                                QuizAnswerRequest body = new QuizAnswerRequest();
                                body.answer = selectedAnswer;
                                answerSubmitter.sendAnswer(String.valueOf(currentQuestion), body);
                                lastSubmitted = selectedAnswer;
                            }
                            // On tick 50 a changed, non-empty selection is sent once more.
                            if (countdownSeconds == 10) {

                                if (!"".equals(selectedAnswer) && !lastSubmitted.equals(selectedAnswer)) {

                                    QuizAnswerRequest body = new QuizAnswerRequest();
                                    body.answer = selectedAnswer;
                                    answerSubmitter.sendAnswer(String.valueOf(currentQuestion), body);
                                }
                            }
                        }
                        // From tick 49 option clicks are ignored, just before the final send on
                        // tick 50.
                        if (countdownSeconds <= 11) {
                            choiceEnabled = false;
                        }

                    }

                    // Restarts the chat loop, judges the answer, clears the selection, and hides
                    // the question 800 ms later.
                    public void onFinish() {
                        scheduleRandomDelay(4);
                        QuestionAnswerEvent correctAnswer = new QuestionAnswerEvent(answerText);
                        PLMediaPlayerActivity context = PLMediaPlayerActivity.this;
                        // A non-empty answer text is compared with the selection: a match sets the
                        // passed flag and plays the success sound, and a mismatch plays the fail
                        // sound and starts the highlight animations. An empty answer text marks
                        // the player not passed.
                        if (!"".equals(correctAnswer.text)) {
                            if (selectedAnswer.equals("")) {
                                Log.d("resultCheck", "3");

                                SoundPlayer.playSound(context, 2);

                                if (correctAnswer.text.equals("")) {
                                    animateWrong(number1QuestionTxt, optionATxt);
                                } else if (correctAnswer.text.equals("")) {
                                    animateWrong(number2QuestionTxt, optionBTxt);
                                } else if (correctAnswer.text.equals("")) {
                                    animateWrong(number3QuestionTxt, optionCTxt);
                                } else if (correctAnswer.text.equals("")) {
                                    animateWrong(number4QuestionTxt, optionDTxt);
                                }
                            } else {
                                if (!correctAnswer.text.equals(selectedAnswer)) {
                                    Log.d("resultCheck", "1");
                                    SoundPlayer.playSound(context, 2);
                                    if (selectedAnswer.equals("")) {
                                        animateWrong(number1QuestionTxt, optionATxt);
                                    } else if (selectedAnswer.equals("")) {
                                        animateWrong(number2QuestionTxt, optionBTxt);
                                    } else if (selectedAnswer.equals("")) {
                                        animateWrong(number3QuestionTxt, optionCTxt);
                                    } else if (selectedAnswer.equals("")) {
                                        animateWrong(number4QuestionTxt, optionDTxt);
                                    }

                                    if (correctAnswer.text.equals("")) {
                                        animateCorrect(number1QuestionTxt, optionATxt);
                                    } else if (correctAnswer.text.equals("")) {
                                        animateCorrect(number2QuestionTxt, optionBTxt);
                                    } else if (correctAnswer.text.equals("")) {
                                        animateCorrect(number3QuestionTxt, optionCTxt);
                                    } else if (correctAnswer.text.equals("")) {
                                        animateCorrect(number4QuestionTxt, optionDTxt);
                                    }
                                } else {
                                    if (correctAnswer.text.equals(selectedAnswer)) {
                                        markPassed();
                                        Log.d("resultCheck", "2");
                                        SoundPlayer.playSound(context, 1);
                                        if (selectedAnswer.equals("")) {
                                            animateCorrect(number1QuestionTxt, optionATxt);
                                        } else if (selectedAnswer.equals("")) {
                                            animateCorrect(number2QuestionTxt, optionBTxt);
                                        } else if (selectedAnswer.equals("")) {
                                            animateCorrect(number3QuestionTxt, optionCTxt);
                                        } else if (selectedAnswer.equals("")) {
                                            animateCorrect(number4QuestionTxt, optionDTxt);
                                        }
                                    }
                                }
                            }
                        } else {

                            markNotPassed();

                            SoundPlayer.playSound(context, 2);
                            if (selectedAnswer.equals("")) {
                                animateWrong(number1QuestionTxt, optionATxt);
                            } else if (selectedAnswer.equals("")) {
                                animateWrong(number2QuestionTxt, optionBTxt);
                            } else if (selectedAnswer.equals("")) {
                                animateWrong(number3QuestionTxt, optionCTxt);
                            } else if (selectedAnswer.equals("")) {
                                animateWrong(number4QuestionTxt, optionDTxt);
                            }
                        }
                        // Cleared before the hide, so nothing from this question can be sent with
                        // the next one.
                        selectedAnswer = "";

                        new CountDownTimer(800, 800) {

                            public void onTick(long millisUntilFinished) {

                                // not used
                            }

                            public void onFinish() {
                                hideQuestion();
                            }
                        }.start();

                        textCountdown.setVisibility(View.VISIBLE);
                    }
                }.start();
            }

            // The question number is taken from the stored question, and it is also the id used
            // when the timer sends answers.
            questionNumberTxt.setText(String.valueOf(question.questionNumber));
            currentQuestion = question.questionNumber;
            choiceParent.setVisibility(View.VISIBLE);

            Date currentDate = new Date();

            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);
            // Formats the current time with dateFormatPattern, then parses that text back with the
            // ISO pattern for the log line below.
            Date datenow = DateUtils.parseToCalendarWithOffset(DateUtils.ISO_PATTERN, sdf.format(currentDate), 0, 0, 0, 0).getTime();

            Log.d(AppPreferences.getUserData().id + "Loggging" + String.valueOf(question.questionNumber), datenow.toString());

            selectedAnswer = "";
            // The layout becomes visible only when the 600 ms animation ends.
            questionLayout.animate().alpha(1f).setDuration(600).setListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    questionLayout.setVisibility(View.VISIBLE);

                }
            });

            // Every text goes through TextCipher with the same key. Any exception is only printed,
            // and the view keeps its previous text.
            try {
                TextCipher cipher = new TextCipher();
                questionTxt.setText(cipher.apply(question.question, "YOUR_QUESTION_KEY"));
                optionATxt.setText(cipher.apply(question.answerA, "YOUR_QUESTION_KEY"));
                optionBTxt.setText(cipher.apply(question.answerB, "YOUR_QUESTION_KEY"));
                optionCTxt.setText(cipher.apply(question.answerC, "YOUR_QUESTION_KEY"));
                optionDTxt.setText(cipher.apply(question.answerD, "YOUR_QUESTION_KEY"));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Runs at most once: showWrongAnswer sets answerSubmitted, so later question events
            // for a player who has not passed do nothing.
            if (!answerSubmitted) {
                // (int)(Math.random() * 999) is 0 to 998, so the shown ping is 9000 to 9998 and
                // always gets the bad-signal icon.
                updatePing((int) (Math.random() * (9999 - 9000)) + 9000);
                showWrongAnswer();
            }
        }
    }

    /**
     * Requests a question only while the player is still passed. The reply goes to a
     * LiveQuestionCallback that holds the question number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fetchQuestion(FetchQuestionEvent event) {
        if (AppPreferences.getPassedQuestion()) {
            String questionNumber = String.valueOf(event.questionNumber);

            RetrofitClient.createService(ServicesAPI.class).getQuestion(questionNumber).enqueue(new LiveQuestionCallback(answerSubmitter, questionNumber));
        }
    }


    /**
     * Runs a 600 ms animation to full alpha and only then hides the question and makes the choices
     * invisible, so the hide is always 600 ms late.
     */
    final void hideQuestion() {
        questionLayout.animate().alpha(1f).setDuration(600).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                questionLayout.setVisibility(View.GONE);
                choiceParent.setVisibility(View.INVISIBLE);

            }
        });

    }

    /**
     * Only a player still passed at the calculate step gets the success sound and dialog; the
     * update flag is set for that case only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameSuccess(GameSuccessEvent event) {
        if (AppPreferences.getPassedQuestion()) {
            AppPreferences.setNeedUpdate(true);
            SoundPlayer.playSound(this, 3);
            hideQuestion();
            SuccessDialog dialog = SuccessDialog
                    .newInstance("Kamu berhasil menjawab semua pertanyaan yang diberikan, kamu berhak mendapatkan", "Selamat!", "2000 Silver Coin & Dana Cash");
            getSupportFragmentManager().beginTransaction().add(dialog, "success").commit();
        }
    }

    /**
     * Sets the update flags, stores an end time taken from the sixth question's end time, and
     * finishes the activity 1.5 s later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishLive(FinishLiveEvent event) {
        AppPreferences.setNeedUpdateInbox(true);
        AppPreferences.setNeedUpdate(true);

        // Passes offsets 7, 5, 0, 0 and no dayOffset, unlike the step times. onBackPressed stores
        // the same end time.
        Calendar questionDate = DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(5).endTime, 7, 5, 0, 0);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);
        String zonedDateString = sdf.format(questionDate.getTime());
        AppPreferences.setLiveEndTime(zonedDateString);
        finishTimer = new CountDownTimer(1500, 1500) {

            public void onTick(long millisUntilFinished) {

                // not used
            }

            public void onFinish() {
                finish();
            }
        }.start();
    }

    /**
     * Switches the screen from the slider to the stream, starts the chat loop and a one-second
     * countdown to startTime, and locks the screen to portrait.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeToVideo(StartVideoEvent event) {
        // Starts the chat loop after a random delay of 1 to 10 s.
        scheduleRandomDelay(10);
        // Kept for the info listener, which measures the stream against this time.
        announcement = event.time;
        videoMode = true;
        imageSlider.setVisibility(View.GONE);
        sliderParentView.setVisibility(View.GONE);
        startPlayback();

        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Reposts first, so a parse failure still leaves the countdown ticking; the
                    // removal below then cancels exactly this repost.
                    countdownHandler.postDelayed(this, 1000);
                    Date startDate = new SimpleDateFormat(dateFormatPattern).parse(startTime);
                    Date currentDate = new Date();

                    Calendar startDateCalendar = Calendar.getInstance();
                    startDateCalendar.setTime(startDate);
                    // Adds 7 hours to startTime before comparing it with the current time.
                    startDateCalendar.add(Calendar.HOUR_OF_DAY, 7);
                    startDate = startDateCalendar.getTime();

                    if (currentDate.after(startDate)) {
                        // Start time passed: hide the countdown and stop ticking
                        textCountdownLive.setVisibility(View.GONE);
                        countdownHandler.removeCallbacks(countdownRunnable);
                    } else {
                        long diff = startDate.getTime() - currentDate.getTime();

                        // Minutes and seconds are both taken modulo 60, so hours are dropped. For
                        // example, 3725000 ms left gives 2 and 5.
                        long differenceMinutes = (diff / (60 * 1000)) % 60;
                        long differenceSecond = (diff / 1000) % 60;

                        textCountdownLive.setText(String.format("", differenceMinutes) + ":" + String.format("", differenceSecond));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        countdownHandler.postDelayed(countdownRunnable, 0);

        // Portrait is fixed, and the window resizes for the keyboard so that the chat input stays
        // visible.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }



    /**
     * Opens a plain-text share chooser with request code 10; the result is handled in
     * onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareLiveQuiz(ShareEvent event) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Toraccino");
        String message = "Raih total hadiah senilai 15 Miliar tanpa diundi" +
                "dengan cara mendownload aplikasi toraccino ini:\nhttps://play.google.com/store/apps/details?id=com.privolor.toraccino";
        intent.putExtra(android.content.Intent.EXTRA_TEXT, message);

        startActivityForResult(Intent.createChooser(intent, "choose one"), 10);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reports the share to the server for any result the chooser returns, including a cancel.
        if (requestCode == 10) {

            RetrofitClient.createService(ServicesAPI.class).shareLiveQuiz().enqueue(new FinishLiveCallback(answerSubmitter));
            Log.d("Loggings - share", "shre");
        }
        Log.d("Loggings - share", "nshre");

    }

    /**
     * Messages that arrive as events are shown at once, without waiting in pendingChats.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatResponse(ChatMessage response) {
        chatAdapter.addMessage(response);
    }

    /**
     * Replaces the player count with the value from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playerCounter(PlayerCountEvent amount) {
        countPlayer.setText(String.valueOf(amount.value));
    }



    /**
     * Ends the player's game: it records that an answer was handled, clears the passed flag, hides
     * the question, plays the fail sound and shows the fail dialog.
     */
    public final void showWrongAnswer() {

        answerSubmitted = true;
        markNotPassed();
        hideQuestion();
        SoundPlayer.playSound(this, 6);
        // From question 2 on, the dialog offers 100 coins per question answered before this one.
        // For example, failing on question 4 gives "300 Silver koin"; failing on question 1 offers
        // nothing.
        if (currentQuestion > 1) {
            FailMessageDialog dialog = FailMessageDialog
                    .newInstance("Menjawab pertanyaan yang diberikan, namun jangan sedih, kamu berhak mendapatkan", "", String.valueOf((currentQuestion - 1) * 100) + " Silver koin");
            getSupportFragmentManager().beginTransaction().add(dialog, "fail").commit();
        } else {
            FailMessageDialog dialog = FailMessageDialog
                    .newInstance("Menjawab pertanyaan yang diberikan, namun jangan sedih, coba lagi di live kuis berikutnya", "", " ");
            getSupportFragmentManager().beginTransaction().add(dialog, "fail").commit();
        }

    }

    /**
     * markPassed, markNotPassed and clearPassed only write the passed flag, which gates question
     * fetches, question display and the success dialog.
     */
    public static void markPassed() {
        AppPreferences.setPassedQuestion(Boolean.TRUE);
    }

    public static void markNotPassed() {

        AppPreferences.setPassedQuestion(Boolean.FALSE);
    }

    /**
     * Flashes the two views red and white, leaves them red, and then decides between a retry and
     * the end of the game.
     */
    final void animateWrong(TextView parent, TextView textView) {
        new CountDownTimer(700, 200) {

            public void onTick(long millisUntilFinished) {
                // Ticks come at about 700, 500, 300 and 100 ms left, and dividing by 200 gives 3,
                // 2, 1 and 0. The views are therefore red, white, red, white, and red again at the
                // finish.
                if ((millisUntilFinished / 200) % 2 == 1) {
                    parent.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_red_choice));
                    textView.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_red_choice));
                } else {
                    parent.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
                    textView.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
                }
            }

            public void onFinish() {
                parent.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_red_choice));
                textView.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_red_choice));

                // A player still passed gets one retry check; a player already not passed gets a
                // very high ping and the fail dialog.
                if (AppPreferences.getPassedQuestion()) {
                    if (retried) {
                        markNotPassed();
                        showWrongAnswer();
                    } else {
                        retried = true;

                        // A retry is offered only on questions 1 to 5, and only while the stored
                        // retry count is at least the question number. For example, with a count
                        // of "3", question 2 offers a retry but question 4 does not.
                        if (currentQuestion < 6) {
                            // parseInt throws NumberFormatException if the stored retry count is
                            // not a number.
                            if (Integer.parseInt(AppPreferences.getUserData().retryCount) >= currentQuestion) {
                                RetryDialog dialog = RetryDialog
                                        .newInstance(PLMediaPlayerActivity.this, "", currentQuestion);
                                getSupportFragmentManager().beginTransaction().add(dialog, "retry").commit();
                            } else {
                                markNotPassed();
                                showWrongAnswer();
                            }
                        } else {
                            markNotPassed();
                            showWrongAnswer();
                        }
                    }
                } else {
                    updatePing((int) (Math.random() * (9999 - 9000)) + 9000);
                    showWrongAnswer();
                }
            }
        }.start();
    }

    /**
     * Flashes the two views green and white with the same timing as animateWrong and leaves them
     * green. It does not change the passed flag.
     */
    final void animateCorrect(TextView parent, TextView textView) {
        new CountDownTimer(700, 200) {
            public void onTick(long millisUntilFinished) {
                if ((millisUntilFinished / 200) % 2 == 1) {
                    parent.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_green_choice));
                    textView.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_green_choice));
                } else {
                    parent.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
                    textView.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
                }
            }

            public void onFinish() {
                parent.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_green_choice));
                textView.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_green_choice));
            }
        }.start();
    }

    /**
     * Stores the answer text read by the question timer's onFinish, and logs the current time with
     * the user and question.
     */
    public final void setAnswer(String answer) {
        Date currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);
        Date datenow = DateUtils.parseToCalendarWithOffset(DateUtils.ISO_PATTERN, sdf.format(currentDate), 0, 0, 0, 0).getTime();

        Log.d(AppPreferences.getUserData().id + "Loggging" + String.valueOf(currentQuestion), datenow.toString());

        answerText = answer;
    }

    /**
     * Same effect as markNotPassed.
     */
    public static void clearPassed() {

        AppPreferences.setPassedQuestion(Boolean.FALSE);
    }

    /**
     * Gives the row picked by the first matching branch the primary background and the other three
     * rows white; if no branch matches, no background changes.
     */
    private void highlightChoice(String selectedAnswer) {
        if (selectedAnswer.equals("")) {
            number1QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_primary_choice));
            optionATxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_primary_choice));
            number2QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            optionBTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            number3QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            optionCTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            number4QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            optionDTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
        } else if (selectedAnswer.equals("")) {
            number1QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            optionATxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            number2QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_primary_choice));
            optionBTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_primary_choice));
            number3QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            optionCTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            number4QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            optionDTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
        } else if (selectedAnswer.equals("")) {
            number1QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            optionATxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            number2QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            optionBTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            number3QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_primary_choice));
            optionCTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_primary_choice));
            number4QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            optionDTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
        } else if (selectedAnswer.equals("")) {
            number1QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            optionATxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            number2QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            optionBTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            number3QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            optionCTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_white_choice));
            number4QuestionTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_primary_choice));
            optionDTxt.setBackground(ContextCompat.getDrawable(PLMediaPlayerActivity.this, R.drawable.bg_full_primary_choice));
        }
    }

    /**
     * Stores the same live end time as finishLive before leaving. A joined player must confirm in
     * the quit dialog; otherwise the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        Calendar questionDate = DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().questions.get(5).endTime, 7, 5, 0, 0);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);
        String zonedDateString = sdf.format(questionDate.getTime());
        AppPreferences.setLiveEndTime(zonedDateString);
        if (liveJoined) {
            QuitDialog dialog = QuitDialog
                    .newInstance(this);
            getSupportFragmentManager().beginTransaction().add(dialog, "quit_live").commit();
        } else {
            closeLive();
        }
    }

    /**
     * Sets the inbox and data update flags, then finishes the activity without any delay.
     */
    public final void closeLive() {
        AppPreferences.setNeedUpdateInbox(true);
        AppPreferences.setNeedUpdate(true);

        finish();
    }

    /**
     * While choices are enabled, each option click resets selectedAnswer and repaints the
     * highlights through highlightChoice. From tick 49 of the question timer, clicks do nothing.
     */
    @OnClick({R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.optionA:
                if (choiceEnabled) {
                    selectedAnswer = "";
                    highlightChoice(selectedAnswer);
                }
                break;
            case R.id.optionB:
                if (choiceEnabled) {
                    selectedAnswer = "";
                    highlightChoice(selectedAnswer);
                }
                break;
            case R.id.optionC:
                if (choiceEnabled) {
                    selectedAnswer = "";
                    highlightChoice(selectedAnswer);
                }
                break;
            case R.id.optionD:
                if (choiceEnabled) {
                    selectedAnswer = "";
                    highlightChoice(selectedAnswer);
                }
                break;
        }
    }

    /**
     * After the video time, each resume builds a fresh player, since onPause released the old one.
     * This video-time check calls the two-argument DateUtils overload, unlike the schedule code.
     */
    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
        Date currentDate = new Date();
        Calendar questionDate = AppPreferences.getScheduleData() == null ? null : DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().videoTime);
        if (questionDate != null && currentDate.after(questionDate.getTime())) {
            recreatePlayer();
        }
        // Registration is checked first, because onResume runs many times and registering twice
        // throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //noinspection deprecation
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Undoes the mute set in onPause.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

    }

    /**
     * Marks the screen as in the background, releases the player after the video time, stops the
     * sound effects and mutes the music stream until onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        inBackground = true;
        Date currentDate = new Date();
        Calendar questionDate = AppPreferences.getScheduleData() == null ? null : DateUtils.parseToCalendarWithOffset(dateFormatPattern, AppPreferences.getScheduleData().videoTime);
        if (questionDate != null && currentDate.after(questionDate.getTime())) {
            releasePlayer();
        }
        SoundPlayer.stopSound();
        //noinspection deprecation
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Releases the player, stops listening for events, cancels both timers and removes the pending
     * step, the chat loop tasks and the UI task.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SoundPlayer.stopSound();
        releasePlayer();
        EventBus.getDefault().unregister(this);
        if (finishTimer != null) {
            finishTimer.cancel();
        }
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        // Only the tasks held in these fields are removed; a task whose field was later replaced
        // is not.
        scheduleHandler.removeCallbacks(scheduledTask);
        uiHandler.removeCallbacks(pendingRunnable);
        timerHandler.removeCallbacks(tickRunnable);
        timerHandler.removeCallbacks(randomRunnable);

    }

    /**
     * A player marked paused goes through startPlayback; otherwise the existing player is started
     * directly.
     */
    public void onClickPlay(View v) {
        if (isPaused) {
            startPlayback();
        } else {
            mediaPlayer.start();
        }
    }

    public void onClickPause(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void onClickResume(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Hands off to startPlayback, which only reattaches the surface when a player exists and
     * builds one when none does.
     */
    public void onClickStop(View v) {
        startPlayback();
    }

    /**
     * Stops and frees the player and sets the field to null, so the next startPlayback builds a
     * new player.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Assigned in onCreate before it is added to the surface holder.
     */
    private SurfaceHolder.Callback surfaceCallback;

    /**
     * With a player present, only the surface is attached again. Otherwise a new player is built
     * with the shared options and listeners and prepared in the background, and onPrepared starts
     * it.
     */
    final void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(videoSurface.getHolder());
        } else {
            try {
                // Create player only once
                mediaPlayer = new PLMediaPlayer(this, avOptions);
                boolean loop = getIntent().getBooleanExtra("loop", false);
                mediaPlayer.setLooping(loop);
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnErrorListener(errorListener);
                mediaPlayer.setOnInfoListener(infoListener);
                mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
                mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.setDisplay(videoSurface.getHolder());

                mediaPlayer.prepareAsync();
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always builds a new player, whatever state the old one was in. Its setup repeats
     * startPlayback's, so a listener or option added in one must be added in the other as well.
     */
    final void recreatePlayer() {
        // The player being replaced is stopped and released first.
        releasePlayer();
        try {
            mediaPlayer = new PLMediaPlayer(this, avOptions);
            boolean loop = getIntent().getBooleanExtra("loop", false);
            mediaPlayer.setLooping(loop);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setDisplay(videoSurface.getHolder());

            mediaPlayer.prepareAsync();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (
                IOException e) {
            e.printStackTrace();
        }
    }

}
