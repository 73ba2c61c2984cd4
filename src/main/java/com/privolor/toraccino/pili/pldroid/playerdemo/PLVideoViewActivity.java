/*
 * Drives a live quiz screen over EventBus. Subscriber methods run on the main thread and update
 * the question card, the chat list, the player count and the result dialogs from incoming events.
 * User actions go back out as SocketRequest objects that carry a numeric code. The activity is
 * subscribed only between onResume and onPause, and each resume also posts a sticky code-4
 * request. The player exists only after changeToVideo has run initPlayer, so videoStarted guards
 * the lifecycle calls on videoView. Each question runs as a cycle: onGetQuestion resets the
 * options and starts a countdown, onViewClicked records and sends a choice, and onResponseQuestion
 * colours the result, clears the choice and hides the card.
 */
package com.privolor.toraccino.pili.pldroid.playerdemo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.privolor.toraccino.R;
import com.privolor.toraccino.adapter.ChatAdapter;
import com.privolor.toraccino.adapter.SliderAdapter;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.dialog.FailMessageDialog;
import com.privolor.toraccino.dialog.SuccessDialog;
import com.privolor.toraccino.model.event.ChatMessage;
import com.privolor.toraccino.model.event.GameOverEvent;
import com.privolor.toraccino.model.event.RetryQuestionEvent;
import com.privolor.toraccino.model.event.FinishLiveEvent;
import com.privolor.toraccino.model.event.StartVideoEvent;
import com.privolor.toraccino.model.event.PlayerCountEvent;
import com.privolor.toraccino.model.event.RetryResponseEvent;
import com.privolor.toraccino.model.event.QuestionDetail;
import com.privolor.toraccino.model.event.SocketRequest;
import com.privolor.toraccino.model.event.ShareEvent;
import com.privolor.toraccino.model.event.GameSuccessEvent;
import com.privolor.toraccino.model.event.QuestionAnswerEvent;
import com.privolor.toraccino.model.event.JoinTimeEvent;
import com.privolor.toraccino.pili.pldroid.playerdemo.config.CacheConfig;
import com.privolor.toraccino.pili.pldroid.playerdemo.util.ToastUtil;
import com.privolor.toraccino.pili.pldroid.playerdemo.widget.MediaController;
import com.privolor.toraccino.service.SocketService;
import com.privolor.toraccino.util.DateUtils;
import com.privolor.toraccino.util.SoundPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the live quiz screen. An image slider shows until a StartVideoEvent event switches to the
 * live video. Questions, results, chat and player counts arrive as EventBus events, and answers
 * and chat go out the same way.
 */
public class PLVideoViewActivity extends BaseActivity {

    private static final String TAG = PLVideoViewActivity.class.getSimpleName();

    /**
     * Shows the mm:ss time left before the adjusted start time. countdownRunnable updates it once
     * a second and hides it once that time has passed.
     */
    @BindView(R.id.textCountdownLive)
    TextView textCountdownLive;

    /**
     * Read from the "mediaCodec" extra, with 0 when the extra is absent, and passed unchanged to
     * the "mediacodec" player option.
     */
    private int mediaCodec;

    private PLVideoView videoView;
    private MediaController mediaController;
    private TextView countdownView;
    /**
     * Set to true in onCreate and never reassigned. As a result, the branches in initPlayer and in
     * completionListener that run only when it is false are never taken.
     */
    private boolean isLive;
    @BindView(R.id.countPlayer)
    TextView countPlayer;
    @BindView(R.id.turnOffVideo)
    SwitchCompat turnOffVideo;
    @BindView(R.id.sliderView)
    SliderView imageSlider;
    @BindView(R.id.number1QuestionTxt)
    TextView number1QuestionTxt;
    @BindView(R.id.number2QuestionTxt)
    TextView number2QuestionTxt;
    @BindView(R.id.number3QuestionTxt)
    TextView number3QuestionTxt;
    @BindView(R.id.number4QuestionTxt)
    TextView number4QuestionTxt;
    @BindView(R.id.questionTxt)
    TextView questionTxt;
    @BindView(R.id.optionATxt)
    TextView optionATxt;
    @BindView(R.id.optionBTxt)
    TextView optionBTxt;
    @BindView(R.id.optionCTxt)
    TextView optionCTxt;
    @BindView(R.id.optionDTxt)
    TextView optionDTxt;
    @BindView(R.id.optionA)
    LinearLayout optionA;
    @BindView(R.id.optionB)
    LinearLayout optionB;
    @BindView(R.id.optionC)
    LinearLayout optionC;
    @BindView(R.id.optionD)
    LinearLayout optionD;
    @BindView(R.id.rc_chat)
    RecyclerView recyclerViewChat;
    @BindView(R.id.chat_edt)
    EditText chatInput;
    @BindView(R.id.questionNumber)
    TextView questionNumberTxt;
    @BindView(R.id.questionLayout)
    RelativeLayout questionLayout;
    private ChatAdapter chatAdapter;
    @BindView(R.id.testing)
    ImageView test;
    @BindView(R.id.textCountdown)
    TextView textCountdown;
    /**
     * Shared by onGetQuestion and the question timer. onGetQuestion sets it to the question's
     * length in seconds; each tick displays it and then lowers it by one. The initial 10 is
     * replaced before any tick reads it.
     */
    int countdownSeconds = 10;
    /**
     * Number of the question currently on screen. It is set by onGetQuestion and sent as the total
     * field with every answer request.
     */
    int questionNumber = 0;
    /**
     * Becomes true once changeToVideo has built and started the player, and is never reset.
     * onResume, onPause and onDestroy check it before touching videoView.
     */
    private boolean videoStarted = false;
    @BindView(R.id.announcement)
    TextView runningText;
    @BindView(R.id.announce_layout)
    LinearLayout announce_layout;
    /**
     * Holds "A" to "D" once an option is clicked, or "" when nothing is chosen. onViewClicked sets
     * it, and onResponseQuestion compares it with the correct answer and then clears it.
     */
    String selectedOption = "";
    /**
     * Mode passed to setDisplayAspectRatio. initPlayer applies the current value, so rebuilding
     * the player keeps the mode last picked through onClickSwitchScreen.
     */
    private int aspectRatioMode = 2;
    private String videoPath = "";
    TextView statInfoView;
    /**
     * Names from the "top20" extra, which onCreate joins into the numbered marquee text.
     */
    List<String> winners;
    /**
     * Overwritten in onCreate by the "startTime" extra. countdownRunnable parses it with
     * dateFormat on every run.
     */
    String startTime = "2019-09-19 10:25:00";
    /**
     * T and Z are quoted, so SimpleDateFormat matches them as plain text and reads the digits in
     * the device's default time zone.
     */
    String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Created with the activity on the main thread, so countdownRunnable runs on that thread and
     * can update views directly.
     */
    Handler handler = new Handler();
    /**
     * Kept in a field so the runnable can cancel its own queued run and onDestroy can remove it.
     */
    Runnable countdownRunnable;
    /**
     * Holds only the most recently started question timer, so that onDestroy can cancel it.
     */
    CountDownTimer questionTimer;


    /**
     * Binds views, starts the socket service, reads the extras and starts the slider and the
     * marquee. The player is not built here; changeToVideo builds it later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_video_view);

        // Must run after setContentView. Without it, every @BindView field stays null and the
        // slider calls below fail.
        ButterKnife.bind(this);
        // The socket service carries the join, answers, chat and exit of this screen.
        startService(new Intent(this, SocketService.class));

        // These values are only stored here; initPlayer reads them when the video is switched on.
        videoPath = getIntent().getStringExtra("videoPath");
        isLive = true;
        mediaCodec = getIntent().getIntExtra("mediaCodec", 0);
        // The slider cycles on its own while touch input on it is disabled.
        imageSlider.setEnabled(false);
        imageSlider.setSliderAdapter(new SliderAdapter(this));
        imageSlider.setIndicatorVisibility(true);
        imageSlider.setIndicatorAnimation(IndicatorAnimations.WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.startAutoCycle();
        startTime = getIntent().getStringExtra("startTime");
        // The winners list drives the marquee text. The "top20" extra is cast to ArrayList because
        // it arrives as a Serializable.
        winners = (ArrayList<String>) getIntent().getSerializableExtra("top20");
        String winnersText = "Daftar Pemenang Harian: ";
        // Example: with winners P and Q the marquee reads the prefix followed by "|1. P|2. Q|".
        // Numbering starts at 1 because x + 1 is used, and the closing bar is appended once after
        // the loop. An empty list falls back to the fixed text.
        if (winners.size() > 0) {
            for (int x = 0; x < winners.size(); x++)
                winnersText += "|" + (x + 1) + ". " + winners.get(x);
            winnersText += "|";
            startMarquee(winnersText);
        } else {
            startMarquee("START | lunch 20.00 | Dinner 60.00 | Travel 60.00 | Doctor 5000.00 | lunch 20.00 | Dinner 60.00 | Travel 60.00 | Doctor 5000.00 | END");
        }

    }

    /**
     * Builds the player from the current fields and intent extras, attaches the listeners and sets
     * the stream path, then wires the video toggle, the test image and the chat list. It does not
     * start playback; both callers call videoView.start() straight after it.
     */
    private void initPlayer() {
        countdownView = findViewById(R.id.textCountdown);
        videoView = findViewById(R.id.VideoView);
        View loadingView = findViewById(R.id.LoadingView);
        videoView.setBufferingIndicator(loadingView);
        View coverView = findViewById(R.id.CoverView);
        videoView.setCoverView(coverView);
        videoView.setDisplayAspectRatio(aspectRatioMode);
        statInfoView = findViewById(R.id.StatInfoTextView);

        AVOptions options = new AVOptions();

        // Fixed buffer sizes and timeout. Only mediacodec, live-streaming and the values read from
        // extras vary from call to call.
        options.setInteger("max-cache-buffer-duration", 500);
        options.setInteger("cache-buffer-duration", 200);
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("mediacodec", mediaCodec);
        options.setInteger("live-streaming", isLive ? 1 : 0);
        // The log level is 5 when the "disable-log" extra is true, and 0 otherwise.
        options.setInteger("log-level", getIntent().getBooleanExtra("disable-log", false) ? 5 : 0);
        boolean cache = getIntent().getBooleanExtra("cache", false);
        // The cache directory is set only for non-live playback when the "cache" extra is true.
        // Since isLive is true here, this branch and the start-position branch are both skipped.
        if (!isLive && cache) {
            options.setString("cache-dir", CacheConfig.cacheDir);
        }
        // These flags turn on the raw frame data that videoFrameListener and audioFrameListener
        // receive.
        if (getIntent().getBooleanExtra("video-data-callback", false)) {
            options.setInteger("video-data-callback", 1);
        }
        if (getIntent().getBooleanExtra("audio-data-callback", false)) {
            options.setInteger("audio-data-callback", 1);
        }

        // The "start-pos" extra is in seconds and is multiplied by 1000; for example, 30 becomes
        // 30000.
        if (!isLive) {
            options.setInteger("start-position", getIntent().getIntExtra("start-pos", 0) * 1000);
        }
        videoView.setAVOptions(options);

        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnVideoFrameListener(videoFrameListener);
        videoView.setOnAudioFrameListener(audioFrameListener);
        videoView.setTouchscreenBlocksFocus(true);
        videoView.setEnabled(false);
        videoView.setVideoPath(videoPath);
        videoView.setZOrderMediaOverlay(false);
        videoView.setLooping(getIntent().getBooleanExtra("loop", false));
        // The switch only hides or shows the view. Nothing here pauses or stops playback, so audio
        // keeps playing while the video is hidden.
        turnOffVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton toggleButton, boolean isChecked) {
                if (isChecked) {
                    videoView.setVisibility(View.GONE);
                } else {
                    videoView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the test image stops playback, and nothing in this handler restarts it.
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.stopPlayback();
            }
        });

        //Init chat part
        chatAdapter = new ChatAdapter(new ArrayList<>());
        // The chat list starts empty; chatResponse appends each ChatMessage to it.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewChat.setLayoutManager(mLayoutManager);
        recyclerViewChat.setAdapter(chatAdapter);
        chatInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Each Enter press also produces an up event. Handling only the down event sends
                // the message once instead of twice.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return false;

                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // send the typed text as a chat message
                    SocketRequest d = new SocketRequest();
                    // Code 8 marks a chat message; the typed text travels in detail.
                    d.detail = chatInput.getText().toString();
                    d.code = 8;
                    EventBus.getDefault().post(d);
                    // The input is cleared only after the request has been posted, so the text
                    // above has already been copied.
                    chatInput.setText("");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Measures the text, widens the label to fit it, then loops a linear slide from the right edge
     * to just past the left edge.
     */
    private void startMarquee(String text) {
        final String finalText = text;
        // This animation is replaced by the translate animation started below, because a view runs
        // only one animation at a time.
        Animation marqueeAnimation = AnimationUtils.loadAnimation(this, R.anim.marquee);
        runningText.startAnimation(marqueeAnimation);

        //CHECK TEXT WIDTH
        Rect bounds = new Rect();
        // Measures the text with the label's own paint, so the width in pixels matches what is
        // drawn.
        Paint textPaint = runningText.getPaint();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();
        // Scales the measured width by screen density and rounds it. Example: 800 px at density
        // 2.0 gives (int)(1600 + 0.5) = 1600.
        int scaledTextWidth = (int) (textWidth * getResources().getDisplayMetrics().density + 0.5f);
        int duration;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int screenWidthPx = metrics.widthPixels;
        // The duration is 7 ms per pixel of the wider of the text and the screen. Example: with a
        // 1080 px screen and 2000 px text it is 14000 ms; with 500 px text it is 7560 ms.
        if (metrics.widthPixels < textWidth)
            duration = textWidth * 7;
        else
            duration = screenWidthPx * 7;
        // Either branch sets the label width to scaledTextWidth.
        if (metrics.widthPixels < textWidth) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) runningText.getLayoutParams();
            params.width = scaledTextWidth;
            runningText.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) runningText.getLayoutParams();
            params.width = scaledTextWidth;
            runningText.setLayoutParams(params);
        }
        runningText.setText(finalText);
        runningText.setSelected(true);

        // The offsets are in pixels relative to the label. The slide starts a full screen width to
        // the right and ends when the text's right end has passed x = 0.
        TranslateAnimation translateAnimation =
                new TranslateAnimation(screenWidthPx, -textWidth, 0, 0);

        translateAnimation.setDuration(duration);
        // Restarting without end, at a linear speed, keeps the text moving at a constant pace and
        // starting again from the right.
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setInterpolator(new LinearInterpolator());

        runningText.startAnimation(translateAnimation);
        runningText.setVisibility(View.VISIBLE);
    }

    /**
     * Most codes are only logged. Code 3 and codes 20001/20002 are the only ones that change the
     * UI.
     */
    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case 200:
                    Log.i(TAG, "Connected !");
                    break;
                case 701:
                    break;
                case 702:
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 340:
                    Log.i(TAG, videoView.getMetadata().toString());
                    break;
                case 3:
                    // Code 3 shows the time to the first rendered frame, taken from extra, and
                    // logs the response info.
                    ToastUtil.show(PLVideoViewActivity.this, "first video render time: " + extra + "ms");
                    Log.i(TAG, "Response: " + videoView.getResponseInfo());
                    break;
                case 10003:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case 20001:
                case 20002:
                    // Bitrate divided by 1024 with integer division; for example, 1,500,000 gives
                    // "1464kbps".
                    final String bitrateAndFps = videoView.getVideoBitrate() / 1024 + "kbps, " + videoView.getVideoFps() + "fps";
                    // runOnUiThread runs the update at once on the main thread, or posts it there
                    // from any other thread, so the TextView is always changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            statInfoView.setText(bitrateAndFps);
                        }
                    });
                    break;
                case 10002:
                    break;
                case 10004:
                case 10005:
                    if (what == 10004) {
                        Log.i(TAG, "video frame rendering, ts = " + extra);
                    } else {
                        Log.i(TAG, "audio frame rendering, ts = " + extra);
                    }
                    break;
                case 8088:
                    Log.i(TAG, "Loop done");
                    break;
                case 30008:
                    Log.i(TAG, "State paused");
                    break;
                case 30009:
                    Log.i(TAG, "State released");
                    break;
                case 10001:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case 901:
                    Log.i(TAG, "Cache done");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only logs the new size; layout is left to the view and its aspect ratio mode.
     */
    private PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    /**
     * Logs the buffering percent and changes nothing else.
     */
    private PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            Log.i(TAG, "onBufferingUpdate: " + percent);
        }
    };

    /**
     * Logs and shows a toast. The seek bar update runs only for non-live playback, which this
     * screen never uses.
     */
    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.i(TAG, "Play Completed !");
            ToastUtil.show(PLVideoViewActivity.this, "Play Completed !");
            if (!isLive) {
                mediaController.seekBar.setProgress(1000);
                mediaController.timeView.setText(MediaController.formatTime(mediaController.duration));
            }
        }
    };

    /**
     * Code -3 rebuilds and restarts the player and returns false. Every other code shows a toast
     * and returns true.
     */
    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                // Playback is stopped before initPlayer so the old stream is closed before the
                // options and path are set again and start() reopens it.
                case -3:
                    // IO error: rebuild the player and restart playback
                    videoView.stopPlayback();
                    initPlayer();
                    videoView.start();
                    Log.e(TAG, "IO Error!");
                    return false;
                case -2:
                    ToastUtil.show(PLVideoViewActivity.this, "failed to open player !");
                    break;
                case -4:
                    ToastUtil.show(PLVideoViewActivity.this, "failed to seek !");
                    return true;
                case -5:
                    ToastUtil.show(PLVideoViewActivity.this, "failed to cache url !");
                    break;
                default:
                    ToastUtil.show(PLVideoViewActivity.this, "unknown error !");
                    break;
            }
            return true;
        }
    };

    /**
     * Logs each frame. For format 2 it also looks for a marker in the frame bytes and logs the
     * timestamp stored after it.
     */
    private PLOnVideoFrameListener videoFrameListener = new PLOnVideoFrameListener() {
        @Override
        public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long timestamp) {
            Log.i(TAG, "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + timestamp);

            if (format == 2) {
                // Bytes 19 to 22 are turned into hex and compared with a fixed string. When they
                // match, bytes 23 to 30 become a 16-digit hex string parsed in base 16. Example:
                // eight bytes ending in 01 00 give "0000000000000100", which is 256.
                String sei = bytesToHex(Arrays.copyOfRange(data, 19, 23));
                if (sei.equals("74733634")) {
                    long sei_timestamp = Long.valueOf(bytesToHex(Arrays.copyOfRange(data, 23, 31)), 16);
                    Log.i(TAG, " timestamp: " + sei_timestamp);
                }
            }
        }
    };

    /**
     * Logs each audio frame's size, format and timestamp and changes nothing else.
     */
    private PLOnAudioFrameListener audioFrameListener = new PLOnAudioFrameListener() {
        @Override
        public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int datawidth, long timestamp) {
            Log.i(TAG, "onAudioFrameAvailable: " + size + ", " + samplerate + ", " + channels + ", " + datawidth + ", " + timestamp);
        }
    };

    /**
     * Encodes each byte as two uppercase hex digits, high half first. Example: {0x0A, 0xFF} gives
     * "0AFF". An empty array gives an empty string.
     */
    static String bytesToHex(byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF undoes sign extension. Byte -1 becomes 255, so v >>> 4 is 15 and
            // both digits are F rather than an out-of-range index.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    private MediaController.SpeedListener speedListener = new MediaController.SpeedListener() {
        @Override
        public void onSpeedOne() {

            videoView.setPlaySpeed(65537);
        }

        @Override
        public void onSpeedTwo() {
            videoView.setPlaySpeed(131073);
        }

        @Override
        public void onSpeedThree() {
            videoView.setPlaySpeed(65538);
        }
    };


    /**
     * Only logs; no timer is started here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveJoin(JoinTimeEvent h) {
        Log.d("startTimer", "timer start");
    }

    /**
     * Resets the four options to white, fills in the question and answers, fades the card in and
     * starts a countdown whose length comes from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetQuestion(QuestionDetail q) {
        // Clearing the option backgrounds first stops the previous question's primary, red or
        // green marking from carrying over.
        number1QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
        optionATxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));

        number2QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
        optionBTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));

        number3QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
        optionCTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));

        number4QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
        optionDTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));

        questionNumberTxt.setText(String.valueOf(q.questionNumber));
        questionTxt.setText(q.question);
        // Stored so that onViewClicked sends this number with the answer.
        questionNumber = q.questionNumber;
        // The card is set to VISIBLE in onAnimationEnd, after the 600 ms alpha animation.
        questionLayout.animate()
                .alpha(1)
                .setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        questionLayout.setVisibility(View.VISIBLE);
                    }
                });
        // The length comes from the two times carried in the event, not from the device clock.
        int seconds = DateUtils.diffSeconds(q.endTime, q.serverTime);
        countdownSeconds = seconds;
        // Ticks about once a second over seconds * 1000 ms.
        questionTimer = new CountDownTimer(seconds * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("asdasda", String.valueOf(countdownSeconds));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick shows the current value and then lowers it. Example: starting
                        // at 10, the first tick shows 10 and leaves 9. Once the value drops to 3
                        // or below, which happens on the tick that showed 4, every later tick
                        // plays sound 4.
                        textCountdown.setText(String.valueOf(countdownSeconds));
                    }
                });
                countdownSeconds = countdownSeconds - 1;
                // ticking clock sound for the last seconds
                if (countdownSeconds <= 3)
                    SoundPlayer.playSound(PLVideoViewActivity.this, 4);
            }

            // Always ends on "0", however many ticks ran.
            @Override
            public void onFinish() {
                textCountdown.setText("0");
            }

        }.start();
        optionATxt.setText(q.answerA);
        optionBTxt.setText(q.answerB);
        optionCTxt.setText(q.answerC);
        optionDTxt.setText(q.answerD);

    }

    /**
     * Sets the card to GONE when the 600 ms animation ends. It is called on each result event and
     * 800 ms after an answer result.
     */
    private void hideQuestion() {
        questionLayout.animate()
                .alpha(1)
                .setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        questionLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Plays sound 3, hides the card and shows the success dialog with fixed text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameSuccess(GameSuccessEvent a) {
        SoundPlayer.playSound(this, 3);
        hideQuestion();
        SuccessDialog s = SuccessDialog.newInstance("Kamu berhasil menjawab semua pertanyaan yang diberikan, kamu berhak mendapatkan", "Selamat!", "2000 Silver Coin & Dana Cash");
        s.show(getSupportFragmentManager(), "success");
    }

    /**
     * Only hides the card; RetryResponseEvent is the one that shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retryGame(RetryQuestionEvent a) {
        hideQuestion();
    }

    /**
     * Waits 1500 ms before leaving. With the interval equal to the length, onTick does nothing and
     * onFinish does all the work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishLive(FinishLiveEvent a) {
        new CountDownTimer(1500, 1500) {
            @Override
            public void onTick(long p1) {
            }

            @Override
            public void onFinish() {
                // leave the live room
                EventBus.getDefault().post(new SocketRequest(7));
                finish();
            }

        }.start();
    }


    /**
     * Switches from the slider to the live player and starts the once-a-second countdown to the
     * start time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeToVideo(StartVideoEvent p) {
        // Set first so the lifecycle methods treat videoView as built from here on.
        videoStarted = true;
        imageSlider.setVisibility(View.GONE);
        initPlayer();
        videoView.start();

        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The next run is queued before parsing. A parse failure caught below
                    // therefore still leaves the countdown running each second.
                    handler.postDelayed(this, 1000);
                    Date startDate = new SimpleDateFormat(dateFormat).parse(startTime);
                    Date now = new Date();
                    Calendar c = Calendar.getInstance();
                    c.setTime(startDate);
                    // The parsed start time is moved 7 hours later before it is compared with now.
                    c.add(Calendar.HOUR_OF_DAY, 7);
                    startDate = c.getTime();
                    // The next run is already queued, so it has to be removed here to stop the
                    // loop once the start time has passed.
                    if (now.after(startDate)) {
                        textCountdownLive.setVisibility(View.GONE);
                        handler.removeCallbacks(countdownRunnable);
                        return;
                    }
                    // Only minutes and seconds are shown; hours are dropped by % 60. Example: diff
                    // = 125000 ms gives 2 and 5, shown as "02:05"; 3,725,000 ms also shows
                    // "02:05".
                    long diff = startDate.getTime() - now.getTime();
                    long diffMinutes = diff / (60 * 1000) % 60;
                    long diffSeconds = diff / 1000 % 60;
                    String strCounter = String.format("%02d", diffMinutes) + ":" + String.format("%02d", diffSeconds);
                    textCountdownLive.setText(strCounter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A delay of 0 makes the first run happen as soon as the main thread is free.
        handler.postDelayed(countdownRunnable, 0);
        // Locks the screen to portrait and lets the keyboard resize the layout so the chat input
        // stays reachable.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Opens a share chooser for plain text. Request code 10 lets onActivityResult tell this result
     * apart from others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareLiveQuiz(ShareEvent p) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Toraccino");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Raih total hadiah senilai 15 Miliar tanpa diundi" +
                "dengan cara mendownload aplikasi toraccino ini:\n" +
                "https://play.google.com/store/apps/details?id=com.tencent.ig");
        startActivityForResult(Intent.createChooser(sendIntent, "choose one"), 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share chooser has returned: SocketService reports the share (SocketRequest(9)).
        if (requestCode == 10) {
            EventBus.getDefault().post(new SocketRequest(9));
        }
    }


    /**
     * Hides the card and shows a fail dialog whose text comes from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retryGameResponse(RetryResponseEvent a) {
        hideQuestion();
        FailMessageDialog f = FailMessageDialog.newInstance(a.text, "", "");
        f.show(getSupportFragmentManager(), "fail");
    }

    /**
     * Each message is added in arrival order by the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatResponse(ChatMessage c) {
        chatAdapter.addMessage(c);
    }

    /**
     * Shows the current player count as plain text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playerCounter(PlayerCountEvent c) {
        countPlayer.setText(String.valueOf(c.value));
    }

    /**
     * Hides the card and plays sound 6. A positive value shows the coin amount as the reward line;
     * zero or less shows a dialog with no amount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameFail(GameOverEvent b) {
        hideQuestion();
        SoundPlayer.playSound(this, 6);
        if (b.value > 0) {
            FailMessageDialog f = FailMessageDialog.newInstance("Menjawab pertanyaan yang diberikan, namun jangan sedih, kamu berhak mendapatkan", "Kamu Gagal", String.valueOf(b.value) + " Silver koin");
            f.show(getSupportFragmentManager(), "fail");
        } else {
            FailMessageDialog f = FailMessageDialog.newInstance("Menjawab pertanyaan yang diberikan, namun jangan sedih, coba lagi di live kuis berikutnya", "Kamu Gagal", " ");
            f.show(getSupportFragmentManager(), "fail");
        }
    }

    /**
     * The event's text is the correct option, which is compared with selectedOption. Example: with
     * B chosen and C correct, B turns red and C green. With C chosen and C correct, sound 1 plays
     * and C turns green. With nothing chosen, the first branch runs and only the correct option
     * turns green.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseQuestion(QuestionAnswerEvent n) {
        if (!n.text.equals(selectedOption)) {
            //chosen option wrong
            if (selectedOption.equals("A")) {
                number1QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
                optionATxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
            } else if (selectedOption.equals("B")) {
                number2QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
                optionBTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
            } else if (selectedOption.equals("C")) {
                number3QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
                optionCTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
            } else if (selectedOption.equals("D")) {
                number4QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
                optionDTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
            }

            //correct answer
            if (n.text.equals("A")) {
                number1QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
                optionATxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
            } else if (n.text.equals("B")) {
                number2QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
                optionBTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
            } else if (n.text.equals("C")) {
                number3QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
                optionCTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
            } else if (n.text.equals("D")) {
                number4QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
                optionDTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
            }
        } else if (n.text.equals(selectedOption)) {
            //chosen option true
            SoundPlayer.playSound(this, 1);
            if (selectedOption.equals("A")) {
                number1QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
                optionATxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
            } else if (selectedOption.equals("B")) {
                number2QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
                optionBTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
            } else if (selectedOption.equals("C")) {
                number3QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
                optionCTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
            } else if (selectedOption.equals("D")) {
                number4QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
                optionDTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_green_choice));
            }
        } else if (selectedOption.equals("")) {
            //chosen no option
            SoundPlayer.playSound(this, 5);
            if (n.text.equals("A")) {
                number1QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
                optionATxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
            } else if (n.text.equals("B")) {
                number2QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
                optionBTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
            } else if (n.text.equals("C")) {
                number3QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
                optionCTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
            } else if (n.text.equals("D")) {
                number4QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
                optionDTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_red_choice));
            }
        }
        // Clearing the selection here means the next question starts with no choice recorded.
        selectedOption = "";
        // The card stays up for 800 ms so the colours can be seen. A single interval equal to the
        // length means only onFinish acts.
        new CountDownTimer(800, 800) {
            @Override
            public void onTick(long p1) {

            }

            @Override
            public void onFinish() {
                hideQuestion();
            }
        }.start();
    }

    /**
     * Marks the chosen option in primary and the other three in white. Any value other than "A" to
     * "D" leaves all backgrounds as they are.
     */
    private void highlightOption(String option) {
        if (option.equals("A")) {
            number1QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_primary_choice));
            optionATxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_primary_choice));

            number2QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
            optionBTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));

            number3QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
            optionCTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));

            number4QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
            optionDTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
        } else if (option.equals("B")) {
            number1QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
            optionATxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));

            number2QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_primary_choice));
            optionBTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_primary_choice));

            number3QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
            optionCTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));

            number4QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
            optionDTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
        } else if (option.equals("C")) {
            number1QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
            optionATxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));

            number2QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
            optionBTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));

            number3QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_primary_choice));
            optionCTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_primary_choice));

            number4QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
            optionDTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
        } else if (option.equals("D")) {
            number1QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
            optionATxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));

            number2QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
            optionBTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));

            number3QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));
            optionCTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_white_choice));

            number4QuestionTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_primary_choice));
            optionDTxt.setBackground(ContextCompat.getDrawable(PLVideoViewActivity.this, R.drawable.bg_full_primary_choice));
        }
    }

    /**
     * The default back handling already finishes the activity. The leave request is posted
     * afterwards on the shared EventBus.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        EventBus.getDefault().post(new SocketRequest(7));
    }

    /**
     * Each click records the choice, highlights it and sends a code-6 request. A later click sends
     * another request and moves the highlight.
     */
    @OnClick({R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD})
    public void onViewClicked(View aV) {
        // send the chosen answer for the current question
        SocketRequest n = new SocketRequest();
        switch (aV.getId()) {
            case R.id.optionA:
                n.label = "A";
                selectedOption = "A";
                highlightOption(selectedOption);
                n.code = 6;
                // The answer is tied to the question through questionNumber, which onGetQuestion
                // stored.
                n.total = questionNumber;
                EventBus.getDefault().post(n);
                break;
            case R.id.optionB:
                n.label = "B";
                selectedOption = "B";
                highlightOption(selectedOption);
                n.code = 6;
                n.total = questionNumber;
                EventBus.getDefault().post(n);
                break;
            case R.id.optionC:
                n.label = "C";
                selectedOption = "C";
                highlightOption(selectedOption);
                n.code = 6;
                n.total = questionNumber;
                EventBus.getDefault().post(n);
                break;
            case R.id.optionD:
                n.label = "D";
                selectedOption = "D";
                highlightOption(selectedOption);
                n.code = 6;
                n.total = questionNumber;
                EventBus.getDefault().post(n);
                break;
        }
    }

    /**
     * Registers for events, posts the sticky code-4 request and resumes playback once the video
     * has started.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause. EventBus throws when the same
        // subscriber registers twice, so this pairing must be kept.
        EventBus.getDefault().register(this);
        // EventBus keeps this as the latest sticky SocketRequest, so a sticky subscriber that
        // registers later still receives it.
        EventBus.getDefault().postSticky(new SocketRequest(4));
        // videoView is assigned only in initPlayer, which runs after a StartVideoEvent event. The
        // videoStarted guard keeps resume, pause and destroy from touching a null view before
        // that.
        if (videoStarted)
            videoView.start();
    }

    /**
     * Unregisters, stops sound and pauses playback if the video has started.
     */
    @Override
    public void onPause() {
        super.onPause();
        // While paused, events are not delivered to this activity, so questions or results posted
        // in that time do not reach these handlers.
        EventBus.getDefault().unregister(this);
        SoundPlayer.stopSound();
        if (videoStarted)
            videoView.pause();
    }

    /**
     * Cancels the latest question timer and the countdown runnable, stops sound and stops playback
     * if the video has started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (questionTimer != null)
            questionTimer.cancel();
        handler.removeCallbacks(countdownRunnable);
        SoundPlayer.stopSound();
        if (videoStarted)
            videoView.stopPlayback();
    }

    /**
     * Steps the aspect ratio mode through 0 to 4 and shows a toast for the mode the view reports.
     * Example: starting at 2, taps give 3, 4, 0, 1 and then 2 again.
     */
    public void onClickSwitchScreen(View v) {
        aspectRatioMode = (aspectRatioMode + 1) % 5;
        videoView.setDisplayAspectRatio(aspectRatioMode);
        // The toast follows the value read back from the view rather than aspectRatioMode.
        switch (videoView.getDisplayAspectRatio()) {
            case 0:
                ToastUtil.show(this, "Origin mode");
                break;
            case 1:
                ToastUtil.show(this, "Fit parent !");
                break;
            case 2:
                ToastUtil.show(this, "Paved parent !");
                break;
            case 3:
                ToastUtil.show(this, "16 : 9 !");
                break;
            case 4:
                ToastUtil.show(this, "4 : 3 !");
                break;
            default:
                break;
        }
    }


}
