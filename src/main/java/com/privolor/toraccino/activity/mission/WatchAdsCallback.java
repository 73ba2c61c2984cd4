package com.privolor.toraccino.activity.mission;

import com.privolor.toraccino.response.DataResponse;
import com.privolor.toraccino.util.AppPreferences;

import org.json.JSONObject;

import retrofit2.d;
import retrofit2.l;

/**
 * Records a watched video. Any non-null reply marks the balance as changed and reloads the
 * missions, without looking at the status field.
 */
final class WatchAdsCallback implements d<DataResponse> {
    final MissionPresenter presenter;

    WatchAdsCallback(MissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(l<DataResponse> response) {
        if (response.a.a()) {
            if (response.b != null) {
                MissionActivity activity = presenter.activity;
                AppPreferences.setBalanceChanged(true);
                activity.presenter.loadMission();
            }
        } else {
            try {
                JSONObject jObjError = new JSONObject(response.c.e());
                if (jObjError.getString("status").equals("unauthorized")) {
                    presenter.activity.onSessionExpired();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(Throwable t) {
        // A failed request reuses the redeem fail dialog with "Redeem fail".
        presenter.activity.showRedeemResult("Redeem fail");
    }
}
