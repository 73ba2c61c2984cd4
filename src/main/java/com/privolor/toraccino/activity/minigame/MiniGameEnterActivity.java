/*
 * Runs the mini-game entry screen, with looping background music and a start button that sends a
 * join request. JoinCallback carries the reply back through MiniGameJoiner into handleJoinResult.
 * A successful join launches MiniGameActivity with request code 2 and hands it the music position
 * and play state. When that activity returns, the music restarts from the start unless it was
 * muted.
 */
package com.privolor.toraccino.activity.minigame;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privolor.toraccino.R;
import com.privolor.toraccino.dialog.FailMessageDialog;
import com.privolor.toraccino.dialog.HowToMiniDialog;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;

public class MiniGameEnterActivity extends BaseActivity {

    @BindView(R.id.exit_btn)
    ImageView exit_btn;
    @BindView(R.id.help_btn)
    ImageView help_btn;
    @BindView(R.id.mute_btn)
    ImageView mute_btn;
    @BindView(R.id.startGame)
    TextView startGame;

    /**
     * Set in onResume and cleared in onPause, so handleJoinResult drops a join reply that arrives
     * while the screen is not in the foreground.
     */
    private boolean resumed = false;
    int lastPosition = 0;
    /**
     * 1 while music is on and 0 after the mute button paused it. onActivityResult restarts the
     * music only when this is 1.
     */
    int soundState = 1;
    MediaPlayer mediaPlayer;
    MiniGameJoiner presenter;
    /**
     * Cleared on a start click and set again by a two-second timer, so taps within that window
     * send no further join request.
     */
    private boolean joinEnabled = true;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        mediaPlayer.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mediaPlayer.pause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_games_enter);
        ButterKnife.bind(this);
        mediaPlayer = MediaPlayer.create(MiniGameEnterActivity.this, R.raw.bg_mini);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        presenter = new MiniGameJoiner(this);
    }

    /**
     * An "error" status shows the message in a fail dialog. Any other status, null included, opens
     * the game and ignores the message, which on success holds the reply's data.
     */
    public final void handleJoinResult(String status, String message) {
        if (resumed) {
            if ("error".equals(status)) {
                FailMessageDialog.newInstance(message, "", "").show(getSupportFragmentManager(), "fail");
            } else {
                Intent intent = new Intent(this, MiniGameActivity.class);
                lastPosition = mediaPlayer.getCurrentPosition();
                intent.putExtra("lastSound", lastPosition);
                // Records 1 if the music is playing at launch and 0 if muted, alongside the
                // position in "lastSound".
                if (mediaPlayer.isPlaying()) intent.putExtra("isactive", 1);
                else intent.putExtra("isactive", 0);
                // Paused before the launch; onActivityResult decides whether it plays again.
                mediaPlayer.pause();
                startActivityForResult(intent, 2);
            }
        }
    }

    @OnClick
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.exit_btn: {
                finish();
                break;
            }
            case R.id.help_btn: {
                HowToMiniDialog.newInstance().show(getSupportFragmentManager(), "howto");
                break;
            }
            case R.id.startGame: {
                if (joinEnabled) {
                    joinEnabled = false;
                    RetrofitClient.createService(ServicesAPI.class).joinMiniGames().enqueue(new JoinCallback(presenter));
                    // Re-enable the start button after two seconds
                    CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                        @Override
                        public void onFinish() {
                            joinEnabled = true;
                        }
                    };
                    countDownTimer.start();
                }
                break;
            }
            case R.id.mute_btn: {
                if (mediaPlayer.isPlaying()) {
                    soundState = 0;
                    mute_btn.setImageResource(R.drawable.icon_audio_off);
                    mediaPlayer.pause();
                    // The position is read after pausing and restored by seekTo on unmute. For
                    // example, a mute at 15000 ms resumes from 15000 ms.
                    lastPosition = mediaPlayer.getCurrentPosition();
                } else {
                    soundState = 1;
                    mute_btn.setImageResource(R.drawable.icon_audio_on);
                    mediaPlayer.seekTo(lastPosition);
                    mediaPlayer.start();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * A return from request code 2 restarts the music from 0 rather than from lastPosition, and
     * only if soundState is 1. Other request codes leave the music alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2)
            if (soundState == 1) {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            }
    }
}
