package com.privolor.toraccino.activity.live;

import com.privolor.toraccino.model.event.QuestionDetail;
import com.privolor.toraccino.pili.pldroid.playerdemo.PLMediaPlayerActivity;
import com.privolor.toraccino.response.ChatDetailResponse;
import com.privolor.toraccino.util.AppPreferences;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the question detail response. The question number given here is set on the question.
 */
public final class LiveQuestionCallback implements Callback<ChatDetailResponse> {

  final QuizSubmitter submitter;
  final String questionNumber;

  public LiveQuestionCallback(QuizSubmitter quizSubmitter, String questionNumber) {
    this.submitter = quizSubmitter;
    this.questionNumber = questionNumber;
  }

  @Override public void onResponse(Call<ChatDetailResponse> call, Response<ChatDetailResponse> response) {
    if (response.isSuccessful()) {
      ChatDetailResponse successResponse = response.body();
      if (!"error".equals(successResponse.status)) {
        QuestionDetail questionDetail = successResponse.data;
        // questionNumber must be a decimal integer string, or parseInt throws NumberFormatException
        // out of this callback.
        questionDetail.questionNumber = Integer.parseInt(questionNumber);
        PLMediaPlayerActivity.saveQuestion(questionDetail);
        long requestTime = response.raw().sentRequestAtMillis();
        long responseTime = response.raw().receivedResponseAtMillis();
        submitter.player.updatePing(responseTime - requestTime);
      } else {
        // An error status clears the passed flag and sets a random 9000 to 9998 code. A network
        // failure does the same in the opposite order.
        AppPreferences.setPassedQuestion(Boolean.FALSE);
        submitter.player.updatePing((int) (Math.random() * 999) + 9000);
      }
    } else {
      // An HTTP error status fails the question with a code, as the other failure paths do.
      AppPreferences.setPassedQuestion(Boolean.FALSE);
      submitter.player.updatePing((int) (Math.random() * 999) + 9000);
      try {
        JSONObject jObjError = new JSONObject(response.errorBody().string());
        if (jObjError.getString("status").equals("unauthorized")) {
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override public void onFailure(Call<ChatDetailResponse> call, Throwable throwable) {
    submitter.player.updatePing((int) (Math.random() * 999) + 9000);
    AppPreferences.setPassedQuestion(Boolean.FALSE);
  }
}
