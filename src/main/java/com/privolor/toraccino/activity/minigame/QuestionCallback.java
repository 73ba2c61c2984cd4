package com.privolor.toraccino.activity.minigame;

import com.privolor.toraccino.dialog.FailMessageDialog;
import com.privolor.toraccino.response.ChatDetailResponse;

import org.json.JSONObject;

import retrofit2.d;
import retrofit2.l;

/**
 * Loads a question for the mini game. Any status other than "error" shows it, and "error" shows
 * the server message under the "Maaf!" title.
 */
final class QuestionCallback implements d<ChatDetailResponse> {
    final MiniGameAnswerSubmitter submitter;

    QuestionCallback(MiniGameAnswerSubmitter submitter) {
        this.submitter = submitter;
    }

    @Override
    public void a(l<ChatDetailResponse> response) {
        if (response.a.a()) {
            if (!"error".equals(response.b.status)) {
                submitter.activity.showQuestion(response.b.data);
            } else {
                MiniGameActivity activity = submitter.activity;
                FailMessageDialog failDialog = FailMessageDialog.newInstance(response.b.message, "Maaf!", "");
                activity.b().a().a(failDialog, "fail").c();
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

    /**
     * Request failures show nothing to the user.
     */
    @Override
    public void a(Throwable t) {
    }
}
