/*
 * Passes the reply to the mini-game join request to the entry screen, reached through the joiner's
 * activity. A non-error status forwards the reply's data and an "error" status forwards its
 * message, both with the status so handleJoinResult can tell them apart.
 */
package com.privolor.toraccino.activity.minigame;

import com.privolor.toraccino.response.DataResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class JoinCallback implements Callback<DataResponse> {
    final MiniGameJoiner joiner;

    JoinCallback(MiniGameJoiner joiner) {
        this.joiner = joiner;
    }

    @Override
    public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
        if (response.isSuccessful()) {
            if (!"error".equals(response.body().status))
                joiner.activity.handleJoinResult(response.body().status, response.body().data);
            else {
                joiner.activity.handleJoinResult(response.body().status, response.body().message);
            }
        } else {
            try {
                JSONObject jObjError = new JSONObject(response.errorBody().string());
                // Only an "unauthorized" error body ends the session. Other error bodies, and any
                // body that fails to parse as JSON, are only logged.
                if (jObjError.getString("status").equals("unauthorized")) {
                    joiner.activity.onSessionExpired();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<DataResponse> call, Throwable t) {
    }
}
