/*
 * Handles a question fetch reply for the game screen, reaching the activity through the answer
 * submitter's reference. A non-error status shows the returned question. An "error" status shows
 * the server's message in a fail dialog. An HTTP error whose body has status "unauthorized" ends
 * the session.
 */
package com.privolor.toraccino.activity.minigame;

import com.privolor.toraccino.dialog.FailMessageDialog;
import com.privolor.toraccino.response.ChatDetailResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class QuestionCallback implements Callback<ChatDetailResponse> {
    final MiniGameAnswerSubmitter submitter;

    QuestionCallback(MiniGameAnswerSubmitter submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onResponse(Call<ChatDetailResponse> call, Response<ChatDetailResponse> response) {
        if (response.isSuccessful()) {
            if (!"error".equals(response.body().status)) {
                submitter.activity.showQuestion(response.body().data);
            } else {
                MiniGameActivity activity = submitter.activity;
                // An error here only adds a dialog and leaves the game screen as it is, unlike the
                // answer path, which calls showFail.
                FailMessageDialog failDialog = FailMessageDialog.newInstance(response.body().message, "Maaf!", "");
                activity.getSupportFragmentManager().beginTransaction().add(failDialog, "fail").commit();
            }
        } else {
            try {
                JSONObject jObjError = new JSONObject(response.errorBody().string());
                // Other error statuses, and bodies that do not parse, are only logged.
                if (jObjError.getString("status").equals("unauthorized")) {
                    submitter.activity.onSessionExpired();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ChatDetailResponse> call, Throwable t) {
    }
}
