/*
 * Runs one mini-game question screen. onCreate binds the views, starts SocketService and, when
 * asked, resumes looping background music from a passed position. It then fetches a question,
 * handing the reply to QuestionCallback around MiniGameAnswerSubmitter. showQuestion, which
 * NextQuestionTimer also calls, fills in the text, starts a countdown of 200 ms ticks that blinks
 * near the end, and fades the question in. Tapping an option submits it and cancels the timers;
 * letting the countdown run out with no answer leads to showFail, which posts an exit request
 * after 2.3 s and closes the screen.
 */
package com.privolor.toraccino.activity.minigame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privolor.toraccino.R;
import com.privolor.toraccino.dialog.FailMessageDialog;
import com.privolor.toraccino.model.event.QuestionDetail;
import com.privolor.toraccino.model.event.SocketRequest;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.model.SubmitAnswerRequest;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.service.SocketService;
import com.privolor.toraccino.util.DateUtils;
import com.privolor.toraccino.util.SoundPlayer;

import org.greenrobot.eventbus.EventBus;

public class MiniGameActivity extends BaseActivity {
    @BindView(R.id.questionLayout)
    RelativeLayout questionLayout;
    @BindView(R.id.questionNumber)
    TextView questionNumberTxt;
    @BindView(R.id.questionTxt)
    TextView questionTxt;
    @BindView(R.id.textCountdown)
    TextView textCountdown;
    @BindView(R.id.optionA)
    LinearLayout optionA;
    @BindView(R.id.optionB)
    LinearLayout optionB;
    @BindView(R.id.optionC)
    LinearLayout optionC;
    @BindView(R.id.optionD)
    LinearLayout optionD;
    @BindView(R.id.optionATxt)
    TextView optionATxt;
    @BindView(R.id.optionBTxt)
    TextView optionBTxt;
    @BindView(R.id.optionCTxt)
    TextView optionCTxt;
    @BindView(R.id.optionDTxt)
    TextView optionDTxt;

    @BindView(R.id.exit_btn)
    ImageView exit_btn;
    @BindView(R.id.main_bg)
    RelativeLayout main_bg;
    @BindView(R.id.mute_btn)
    ImageView mute_btn;
    @BindView(R.id.help_btn)
    ImageView help_btn;

    /**
     * Background music; it stays null when the intent did not ask for sound, so each use checks
     * it.
     */
    MediaPlayer mediaPlayer;

    MiniGameAnswerSubmitter presenter;

    /**
     * Countdown for the question on screen; cancelTimers stops it and clears it.
     */
    CountDownTimer questionTimer;

    CountDownTimer pendingTimer;

    int currentQuestion = 0;
    int mutePosition = 0;
    private boolean soundActive = false;
    /**
     * Letter of the tapped answer, or empty while none has been chosen; the countdown's onFinish
     * shows the failure only while it is still empty.
     */
    String selectedOption = "";

    // remaining time in 200 ms ticks, five per second
    int countdownTicks = 0;
    /**
     * True while a question's countdown is running; the countdown's onFinish clears it.
     */
    boolean countdownRunning = false;

    /**
     * Restarts music that onStop paused; start has no effect on a player that is already playing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public final void showQuestion(QuestionDetail question) {
        questionNumberTxt.setText(String.valueOf(question.questionNumber));
        questionTxt.setText(question.question);
        currentQuestion = question.questionNumber;
        countdownRunning = false;
        // The whole seconds between server time and end time set the length: 10 s gives 50 ticks
        // and a 10000 ms timer firing every 200 ms.
        int counter = DateUtils.diffSeconds(question.endTime, question.serverTime);
        countdownTicks = counter * 5;
        if (!countdownRunning) {
            countdownRunning = true;
            textCountdown.setVisibility(View.VISIBLE);
            questionTimer = new CountDownTimer(counter * 1000, 200) {
                // The label changes only when the tick count is a multiple of five, checked before
                // the decrement: 50 shows 10, 45 shows 9, and so on.
                public void onTick(long millisUntilFinished) {
                    Log.d("asdasda", String.valueOf(millisUntilFinished));
                    if (countdownTicks % 5 == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textCountdown.setText(String.valueOf((countdownTicks / 5)));
                            }
                        });
                    }
                    countdownTicks--;
                    // blink the countdown during the last seconds
                    if ((countdownTicks / 5) <= 4) {
                        // Once the count is 24 or lower (count/5 at most 4), visibility flips on
                        // each tick, hidden on odd counts and shown on even ones, so the number
                        // blinks every 200 ms.
                        if ((countdownTicks % 2) == 1) {
                            textCountdown.setVisibility(View.GONE);
                        } else {
                            textCountdown.setVisibility(View.VISIBLE);
                        }
                    }
                    // A count of 20 means four seconds are left; sound 4 plays once at that point.
                    if (countdownTicks == 20) {
                        SoundPlayer.playSound(MiniGameActivity.this, 4);
                    }
                }

                // Runs only when time runs out without a tap, since a tap cancels this timer
                // first.
                public void onFinish() {
                    countdownRunning = false;
                    questionLayout.setVisibility(View.GONE);
                    textCountdown.setText("0");
                    if (selectedOption.equals("")) {
                        showFail();
                    }
                    // Cleared so the next question starts with no answer recorded.
                    selectedOption = "";
                }
            }.start();
        }


        optionATxt.setText(question.answerA);
        optionBTxt.setText(question.answerB);
        optionCTxt.setText(question.answerC);
        optionDTxt.setText(question.answerD);
        // Alpha goes to 1 over 600 ms, and the layout is made visible only when the fade ends.
        questionLayout.animate().alpha(1.0f).setDuration(600).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                questionLayout.setVisibility(View.VISIBLE);
            }
        });

        // Reset after setup so an answer left over from the previous question cannot suppress this
        // question's failure.
        selectedOption = "";
    }

    /**
     * Plays sound 6, hides the question and shows the failure dialog, then leaves through
     * startExitTimer unless onActivityResult with request code 10 cancels that timer first.
     */
    public final void showFail() {
        SoundPlayer.playSound(this, 6);
        questionLayout.setVisibility(View.GONE);
        FailMessageDialog dialog = FailMessageDialog.newInstance(
                "Menjawab pertanyaan yang diberikan. Silahkan coba lagi di sesi Mini Game berikutnya ya!",
                "Kamu Gagal",
                "");
        getSupportFragmentManager().beginTransaction().add(dialog,
                "fail").commit();


        startExitTimer();
    }

    CountDownTimer exitTimer;

    void startExitTimer(){
        // One-shot 2.3 s delay; since the interval equals the duration, only onFinish acts. It
        // posts SocketRequest(3) on the EventBus and then finishes.
        exitTimer =      new CountDownTimer(2300, 2300) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                SoundPlayer.stopSound();
                EventBus.getDefault().post(new SocketRequest(3));
                MiniGameActivity.this.finish();
            }

        }.start();
    }
    @Override
    public void onBackPressed() {
        // Back stops sounds, posts SocketRequest(3) as the exit timer does, and returns result
        // code 2 with the music position in milliseconds, or 0 when there is no music.
        SoundPlayer.stopSound();
        EventBus.getDefault().post(new SocketRequest(3));
        Intent returnIntent = new Intent();
        if (mediaPlayer != null) {
            returnIntent.putExtra("result", mediaPlayer.getCurrentPosition());
        } else {
            returnIntent.putExtra("result", 0);
        }
        setResult(2, returnIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_games);
        ButterKnife.bind(this);
        // The exit (SocketRequest(3)) reaches the game server through the socket service.
        startService(new Intent(this, SocketService.class));

        mute_btn.setVisibility(View.GONE);
        help_btn.setVisibility(View.GONE);

        // The branch below overwrites this; sound is on only when "isactive" is 1.
        soundActive = true;

       if (getIntent().getIntExtra("isactive", 0) == 1) {
            soundActive = true;
            mediaPlayer = MediaPlayer.create(MiniGameActivity.this, R.raw.bg_mini);
            mediaPlayer.setLooping(true);
            // Playback resumes at the "lastSound" position in milliseconds, or at 0 when that
            // extra is absent.
            mediaPlayer.seekTo(getIntent().getIntExtra("lastSound", 0));
            mediaPlayer.start();
        } else {
            soundActive = false;
        }

        presenter = new MiniGameAnswerSubmitter(this);
        // The question is fetched once here; the response goes to QuestionCallback
        // wrapping presenter.
        RetrofitClient.createService(ServicesAPI.class).getQuestion().enqueue(new QuestionCallback(presenter));
    }

    @OnClick({R.id.exit_btn, R.id.optionA, R.id.optionB, R.id.optionD, R.id.optionC})
    public void onViewClicked(View view) {
        // A tap on an option records its letter, hides the question, submits the letter through
        // the presenter and cancels the timers, so the countdown's failure path never runs.
        SubmitAnswerRequest request = new SubmitAnswerRequest();
        switch (view.getId()) {
            case R.id.optionA:
                selectedOption = "A";
                questionLayout.setVisibility(View.GONE);
                request.submittedAnswer = "A";
                presenter.submitAnswer(request);
                cancelTimers();
                SoundPlayer.stopSound();
                break;
            case R.id.optionB:
                selectedOption = "B";
                questionLayout.setVisibility(View.GONE);
                request.submittedAnswer = "B";
                presenter.submitAnswer(request);
                SoundPlayer.stopSound();
                cancelTimers();
                break;
            case R.id.optionC:
                selectedOption = "C";
                questionLayout.setVisibility(View.GONE);
                request.submittedAnswer = "C";
                presenter.submitAnswer(request);
                SoundPlayer.stopSound();
                cancelTimers();
                break;
            case R.id.optionD:
                selectedOption = "D";
                questionLayout.setVisibility(View.GONE);
                request.submittedAnswer = "D";
                presenter.submitAnswer(request);
                SoundPlayer.stopSound();
                cancelTimers();
                break;
            case R.id.exit_btn:
                SoundPlayer.stopSound();
                cancelTimers();
                // The exit button returns RESULT_OK with the music position, without the
                // SocketRequest(3) that back and the exit timer post.
                Intent returnIntent = new Intent();
                if (mediaPlayer != null) {
                    returnIntent.putExtra("result", mediaPlayer.getCurrentPosition());
                } else {
                    returnIntent.putExtra("result", 0);
                }
                setResult(RESULT_OK, returnIntent);
                finish();
                break;

            case R.id.mute_btn:
                if (mediaPlayer.isPlaying()) {
                    mute_btn.setImageResource(R.drawable.icon_audio_off);
                    mediaPlayer.pause();
                    mutePosition = mediaPlayer.getCurrentPosition();
                } else {
                    mute_btn.setImageResource(R.drawable.icon_audio_on);
                    mediaPlayer.seekTo(mutePosition);
                    mediaPlayer.start();
                }
                break;
        }
    }


    /**
     * Stops and clears the question and pending timers; because they are nulled, a later call (a
     * tap followed by onDestroy, say) does nothing.
     */
    private void cancelTimers() {
        if (questionTimer != null) {
            questionTimer.cancel();
            questionTimer = null;
        }

        if (pendingTimer != null) {
            pendingTimer.cancel();
            pendingTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every timer and releases the player, so no timer callback or playback outlives
        // the activity.
        cancelTimers();
        if (exitTimer != null){
            exitTimer.cancel();
            exitTimer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 passes SocketRequest(9) on and cancels any pending exit, so the
        // activity stays open.
        if (requestCode == 10) {
            EventBus.getDefault().post(new SocketRequest(9));
            Log.d("Loggings - share", "shre");
            if (exitTimer != null){
                exitTimer.cancel();
                exitTimer = null;
            }
        }
        Log.d("Loggings - share", "nshre");
    }
}
