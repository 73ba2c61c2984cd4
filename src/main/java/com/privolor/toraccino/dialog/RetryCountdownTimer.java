/*
 * Drives the retry dialog's on-screen countdown and, when time runs out, fails the question: it
 * logs the timeout with the user id, shows the wrong-answer screen, clears the passed flag and
 * dismisses the dialog.
 */
package com.privolor.toraccino.dialog;

import android.os.CountDownTimer;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.privolor.toraccino.util.AppPreferences;

final class RetryCountdownTimer extends CountDownTimer {

  final RetryDialog dialog;

  RetryCountdownTimer(RetryDialog retryDialog) {
    // 4250 ms in all, ticking every 850 ms, which is five intervals.
    super(4250, 850);
    this.dialog = retryDialog;
  }

  @Override public void onTick(long millisUntilFinished) {
    Log.d("asdasda", String.valueOf(dialog.countdownSeconds));
    dialog.countdownSeconds--;
    dialog.countdownText.setText(String.valueOf(dialog.countdownSeconds));
  }

  @Override public void onFinish() {
    Crashlytics.logException(
        new Throwable("game fail retry time limit " + AppPreferences.getUserData().id));
    dialog.player.showWrongAnswer();
    AppPreferences.setPassedQuestion(Boolean.FALSE);
    Log.d("set - timer", String.valueOf(AppPreferences.getPassedQuestion()));
    dialog.countdownText.setText("0");
    dialog.dismiss();
  }
}
