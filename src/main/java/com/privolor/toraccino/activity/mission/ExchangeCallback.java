/*
 * Reports the reply to a coin exchange request on the mission screen, through the presenter's
 * activity. Success shows the returned data text in a success dialog, reloads the quotas and flags
 * the balance for refresh. An "error" status or an empty body goes to showRedeemResult. Every path
 * dismisses the progress indicator except a non-2xx response.
 */
package com.privolor.toraccino.activity.mission;

import android.widget.Toast;

import com.privolor.toraccino.dialog.SuccessDialog;
import com.privolor.toraccino.response.DataResponse;
import com.privolor.toraccino.util.AppPreferences;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ExchangeCallback implements Callback<DataResponse> {
    final MissionPresenter presenter;

    public ExchangeCallback(MissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (!response.body().status.equals("error")) {
                    MissionActivity activity = presenter.activity;
                    SuccessDialog.newInstance(response.body().data, "Selamat!", "").show(activity.getSupportFragmentManager(), "successExchange");
                    // Reloading makes the quota views, exchangeLimit among them, show the server's
                    // counts after this exchange.
                    activity.presenter.loadMission();
                    AppPreferences.setNeedUpdate(true);
                    presenter.activity.dismissProgress();
                } else {
                    // The message is matched against fixed texts in showRedeemResult, which picks
                    // the dialog wording.
                    presenter.activity.showRedeemResult(response.body().message);
                    presenter.activity.dismissProgress();
                }
            } else {
                // With no body there is no server message, so a fixed "Redeem fail" goes to the
                // generic dialog branch, and a toast is shown as well.
                presenter.activity.showRedeemResult("Redeem fail");
                Toast.makeText(presenter.activity, "Redeem fail", Toast.LENGTH_LONG).show();
                presenter.activity.dismissProgress();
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
        // A failed request shows "Redeem fail" and dismisses the progress.
        presenter.activity.showRedeemResult("Redeem fail");
        presenter.activity.dismissProgress();
    }
}
