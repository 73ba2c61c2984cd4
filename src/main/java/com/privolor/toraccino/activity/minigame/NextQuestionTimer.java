/*
 * Waits 1.5 s and then shows the given question on the activity; duration and interval are equal,
 * so only onFinish does anything.
 */
package com.privolor.toraccino.activity.minigame;

import android.os.CountDownTimer;

import com.privolor.toraccino.model.event.QuestionDetail;

final class NextQuestionTimer extends CountDownTimer {
    final MiniGameActivity activity;
    final QuestionDetail question;

    NextQuestionTimer(MiniGameActivity activity, QuestionDetail question) {
        super(1500, 1500);
        this.activity = activity;
        this.question = question;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.showQuestion(this.question);
    }
}
