/*
 * Handles the response to the terms-and-conditions content request by loading the returned HTML
 * into the activity's WebView and dismissing its progress indicator. The activity is reached
 * through the presenter's activity field. For an unsuccessful HTTP response it reads the JSON
 * error body and triggers session expiry when its status is "unauthorized". onFailure takes no
 * action.
 */
package com.privolor.toraccino.activity.tnc;

import android.widget.Toast;

import com.privolor.toraccino.response.ValueResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class TnCCallback implements Callback<ValueResponse> {
    final TnCPresenter presenter;

    TnCCallback(TnCPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<ValueResponse> call, Response<ValueResponse> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // Any status other than "error" counts as success, and data.value is loaded as a
                // UTF-8 HTML document with no base URL.
                if (!response.body().status.equals("error")) {
                    presenter.activity.tncText.loadDataWithBaseURL(null, response.body().data.value, "text/html", "utf-8", null);
                    presenter.activity.dismissProgress();
                } else {
                    presenter.activity.dismissProgress();
                }
            } else {
                // A successful response with no body is reported in a toast showing the HTTP
                // status message.
                Toast.makeText(presenter.activity, response.message(), Toast.LENGTH_LONG).show();
                presenter.activity.dismissProgress();

            }
        } else {
            try {
                // A body that is not JSON or has no "status" key throws here, and the exception is
                // only logged.
                JSONObject errorJson = new JSONObject(response.errorBody().string());
                String error = errorJson.getString("status");
                if (error.equals("unauthorized")) {
                    presenter.activity.onSessionExpired();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(Call<ValueResponse> call, Throwable t) {
    }
}
