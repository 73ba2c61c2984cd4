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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
        RetrofitClient.createService(ServicesAPI.class).submitAnswer(answerRequest).enqueue(new Callback<ChatDetailResponse>() {
            @Override
            public void onResponse(Call<ChatDetailResponse> call, Response<ChatDetailResponse> response) {
                if (response.isSuccessful()) {
                    if (!"error".equals(response.body().status)) {
                        // A complete round marks the balance as changed, plays sound 3, hides the
                        // question layout and shows the success dialog, then starts the exit timer.
                        if (response.body().data.complete) {
                            AppPreferences.setNeedUpdate(true);
                            SoundPlayer.playSound(activity, 3);
                            activity.questionLayout.setVisibility(View.GONE);
                            SuccessDialog successDialog = SuccessDialog.newInstance(
                                    "Kamu berhasil menjawab semua pertanyaan yang diberikan, kamu berhak mendapatkan",
                                    "Selamat!", "5 Silver Coin");
                            activity.getSupportFragmentManager().beginTransaction().add(successDialog, "success").commit();
                            activity.startExitTimer();
                        } else {
                            QuestionDetail detail = response.body().data;
                            SoundPlayer.playSound(activity, 1);
                            // The reply's data is the next question. Its new timer is stored in
                            // activity.pendingTimer, which cancelTimers cancels.
                            activity.pendingTimer = new NextQuestionTimer(activity, detail).start();
                        }
                    } else {
                        // An "error" status calls showFail and starts no new timer.
                        activity.showFail();
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // An expired session opens the sign-in; any other error ends the game as
                        // failed, as an "error" status does.
                        if (jObjError.getString("status").equals("unauthorized")) {
                            activity.onSessionExpired();
                        } else {
                            activity.showFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.showFail();
                    }
                }
            }

            // A failed request ends the game as failed, since no next question can come.
            @Override
            public void onFailure(Call<ChatDetailResponse> call, Throwable t) {
                activity.showFail();
            }
        });
    }
}
