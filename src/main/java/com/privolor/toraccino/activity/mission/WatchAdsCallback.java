/*
 * Handles the reply to the watch-ad report. A successful response with a body flags the balance
 * for refresh and reloads the mission quotas. An error body with status "unauthorized" ends the
 * session, and a failed request shows the "Redeem fail" dialog.
 */
package com.privolor.toraccino.activity.mission;

import com.privolor.toraccino.response.DataResponse;
import com.privolor.toraccino.util.AppPreferences;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class WatchAdsCallback implements Callback<DataResponse> {
    final MissionPresenter presenter;

    WatchAdsCallback(MissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // The status field is not read, so any body leads to a reload, and the quota views
                // show whatever counts the server then returns.
                MissionActivity activity = presenter.activity;
                AppPreferences.setNeedUpdate(true);
                activity.presenter.loadMission();
            }
        } else {
            try {
                JSONObject jObjError = new JSONObject(response.errorBody().string());
                if (jObjError.getString("status").equals("unauthorized")) {
                    presenter.activity.onSessionExpired();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<DataResponse> call, Throwable t) {
        presenter.activity.showRedeemResult("Redeem fail");
    }
}
