/*
 * Ends the live session once the server accepts the finish request and the stored schedule's end
 * time has passed. If the reply comes earlier, nothing happens and the session stays open. HTTP
 * errors only parse the error body, and a network failure is ignored.
 */
package com.privolor.toraccino.activity.live;

import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.model.event.FinishLiveEvent;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FinishLiveCallback implements Callback<ApiResponse> {

  final QuizSubmitter submitter;

  public FinishLiveCallback(QuizSubmitter quizSubmitter) {
    this.submitter = quizSubmitter;
  }

  @Override public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
    if (response.isSuccessful()) {
      Date currentDate = new Date();
      Calendar cal = DateUtils.parseToCalendar(DateUtils.ISO_PATTERN,
          AppPreferences.getScheduleData().endTime);

      // Strictly after: with an end time T, a reply at T itself leaves the live open, while one a
      // millisecond later finishes it.
      if (currentDate.after(cal.getTime())) {
        // finish live here
        FinishLiveEvent finishLiveEvent = new FinishLiveEvent();
        submitter.player.finishLive(finishLiveEvent);
      }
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

  }
}
