/*
 * Offers the player a timed chance to retry the current question while showing a coin amount. Each
 * start runs a fresh countdown from 5. OK sends a retry request whose result RetryCallback turns
 * into the passed state, and Cancel shows the wrong answer. Letting the timer run out does what
 * Cancel does and also clears the passed flag. Both buttons cancel the timer before dismissing, so
 * its finish cannot fire afterwards.
 */
package com.privolor.toraccino.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.live.RetryCallback;
import com.privolor.toraccino.pili.pldroid.playerdemo.PLMediaPlayerActivity;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;

public final class RetryDialog extends DialogFragment {

  TextView coinText;
  String quizId;
  int coins;

  PLMediaPlayerActivity player;
  TextView okButton;
  TextView cancelButton;
  TextView countdownText;
  CountDownTimer timer;
  /**
   * The 4 here is replaced by 5 in onStart before any tick reads it.
   */
  int countdownSeconds = 4;

  public RetryDialog() {
  }

  /**
   * Fields are set directly rather than through a Bundle, so a copy rebuilt through the empty
   * constructor has a null quizId and zero coins; onCreate takes the player from the host activity.
   */
  public static RetryDialog newInstance(PLMediaPlayerActivity player, String quizId, int coins) {
    RetryDialog retryDialog = new RetryDialog();
    retryDialog.player = player;
    retryDialog.quizId = quizId;
    retryDialog.coins = coins;
    return retryDialog;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override public void dismiss() {
    super.dismiss();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Replaces the factory's player with the host activity, which must be a PLMediaPlayerActivity
    // or the cast throws.
    player = (PLMediaPlayerActivity) getActivity();
  }

  @Override public void onStart() {
    super.onStart();
    float scale = getResources().getDisplayMetrics().density;

    // The dialog size is given in dp: at density 2.0 this is 640 by 520 pixels.
    int dialogWidth = (int) (320 * scale);
    int dialogHeight = (int) (260 * scale);
    getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    countdownSeconds = 5;
    // start() returns the timer itself, which is kept so onStop and the buttons can cancel it.
    timer = new RetryCountdownTimer(this).start();
    coinText.setText(String.valueOf(coins) + " Gold Coin");
  }

  // The countdown stops with the dialog; onStart starts it again from 5.
  @Override public void onStop() {
    super.onStop();
    timer.cancel();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_retry, container, false);
    coinText = rootView.findViewById(R.id.numCoin);
    okButton = rootView.findViewById(R.id.ok_btn);
    cancelButton = rootView.findViewById(R.id.cancel_btn);
    countdownText = rootView.findViewById(R.id.textCountdown);

    okButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The question number is read when OK is tapped, not when the dialog opened.
        String questionNumber = String.valueOf(player.currentQuestion);
        RetrofitClient.createService(ServicesAPI.class).retryLiveQuiz(questionNumber)
            .enqueue(new RetryCallback(player.answerSubmitter));
        // Cancelling first stops onFinish from showing the wrong answer after a retry was sent.
        timer.cancel();
        dismiss();
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        player.showWrongAnswer();
        timer.cancel();
        dismiss();
      }
    });

    return rootView;
  }
}
