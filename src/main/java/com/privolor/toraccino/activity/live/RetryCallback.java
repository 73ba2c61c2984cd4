/*
 * Turns the server's reply to a retry request into the activity's passed state. A non-error status
 * marks the question passed, while an "error" status or a network failure marks it not passed. An
 * HTTP error status only parses the error body and leaves the state as it is.
 */
package com.privolor.toraccino.activity.live;

import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.pili.pldroid.playerdemo.PLMediaPlayerActivity;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetryCallback implements Callback<ApiResponse> {

  final QuizSubmitter submitter;

  public RetryCallback(QuizSubmitter quizSubmitter) {
    this.submitter = quizSubmitter;
  }

  @Override public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
    if (response.isSuccessful()) {
      ApiResponse successResponse = response.body();
      if (!"error".equals(successResponse.status)) {
        PLMediaPlayerActivity.markPassed();
        // Returning here keeps markNotPassed below from undoing the pass.
        return;
      }
      PLMediaPlayerActivity.markNotPassed();
    } else {
      try {
        JSONObject jObjError = new JSONObject(response.errorBody().string());
        if (jObjError.getString("status").equals("unauthorized")) {
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override public void onFailure(Call<ApiResponse> call, Throwable t) {
    PLMediaPlayerActivity.markNotPassed();
  }
}
