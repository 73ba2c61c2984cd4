package com.privolor.toraccino.activity.minigame;

import android.view.View;

import com.privolor.toraccino.dialog.SuccessDialog;
import com.privolor.toraccino.model.event.QuestionDetail;
import com.privolor.toraccino.model.SubmitAnswerRequest;
import com.privolor.toraccino.response.ChatDetailResponse;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.SoundPlayer;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;

import org.json.JSONObject;

import retrofit2.d;
import retrofit2.l;

/**
 * Sends a mini game answer. The reply either ends the game with a reward dialog or starts the
 * timer for the next question.
 */
public final class MiniGameAnswerSubmitter {
    MiniGameActivity activity;

    public MiniGameAnswerSubmitter(MiniGameActivity activity) {
        this.activity = activity;
    }

    public final void submitAnswer(SubmitAnswerRequest answerRequest) {
        RetrofitClient.createService(ServicesAPI.class).submitAnswer(answerRequest).a(new d<ChatDetailResponse>() {
            @Override
            public void a(l<ChatDetailResponse> response) {
                if (response.a.a()) {
                    if (!"error".equals(response.b.status)) {
                        // A complete round marks the balance as changed, plays sound 3, hides the
                        // question layout and shows the success dialog before endGame is called.
                        if (response.b.data.complete) {
                            AppPreferences.setBalanceChanged(true);
                            SoundPlayer.play(activity, 3);
                            activity.questionLayout.setVisibility(View.GONE);
                            SuccessDialog successDialog = SuccessDialog.newInstance(
                                    "Kamu berhasil menjawab semua pertanyaan yang diberikan, kamu berhak mendapatkan",
                                    "Selamat!", "5 Silver Coin");
                            activity.b().a().a(successDialog, "success").c();
                            activity.endGame();
                        } else {
                            QuestionDetail detail = response.b.data;
                            SoundPlayer.play(activity, 1);
                            // The reply's data is the next question. Its new timer is stored in
                            // activity.countDownTimer.
                            activity.countDownTimer = activity.newQuestionTimer(detail).start();
                        }
                    } else {
                        // An "error" status calls showFail and starts no new timer.
                        activity.showFail();
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.c.e());
                        // The result of the status check is not acted upon
                        jObjError.getString("status").equals("unauthorized");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request leaves the game as it is, with no new timer running.
            @Override
            public void a(Throwable t) {

            }
        });
    }
}
