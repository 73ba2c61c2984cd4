package com.privolor.toraccino.activity.mission;

import android.widget.Toast;

import com.privolor.toraccino.dialog.SuccessDialog;
import com.privolor.toraccino.response.DataResponse;
import com.privolor.toraccino.util.AppPreferences;

import org.json.JSONObject;

import retrofit2.d;
import retrofit2.l;

/**
 * Handles the coin exchange reply. On success it shows the server's data text, reloads the
 * missions so the limits update, and marks the balance as changed.
 */
public final class ExchangeCallback implements d<DataResponse> {
    final MissionPresenter presenter;

    public ExchangeCallback(MissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(l<DataResponse> response) {
        if (response.a.a()) {
            if (response.b != null) {
                if (!response.b.status.equals("error")) {
                    MissionActivity activity = presenter.activity;
                    SuccessDialog.newInstance(response.b.data, "Selamat!", "").a(activity.b(), "successExchange");
                    activity.presenter.loadMission();
                    AppPreferences.setBalanceChanged(true);
                    presenter.activity.dismissProgress();
                } else {
                    // showRedeemResult turns the known limit messages into fixed texts and shows
                    // any other message unchanged.
                    presenter.activity.showRedeemResult(response.b.message);
                    presenter.activity.dismissProgress();
                }
            } else {
                presenter.activity.showRedeemResult(response.b.message);
                Toast.makeText(presenter.activity, response.b.message.toString(), Toast.LENGTH_LONG).show();
                presenter.activity.dismissProgress();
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
        // A failed request shows "Redeem fail" and leaves the progress showing.
        presenter.activity.showRedeemResult("Redeem fail");
    }
}
