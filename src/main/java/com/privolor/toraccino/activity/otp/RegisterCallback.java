/*
 * Handles the reply to the register request that OtpActivity sends when a new user asks for the
 * code again. A successful status restarts the countdown through onOtpSent. An unsuccessful status
 * shows the server message, and a missing body or a failed call shows a fixed message; each of
 * these calls dismissProgress.
 */
package com.privolor.toraccino.activity.otp;

import android.widget.Toast;

import com.privolor.toraccino.base.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class RegisterCallback implements Callback<ApiResponse> {
    final OtpPresenter presenter;

    RegisterCallback(OtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (response.body() != null) {
            if (this.presenter.isSuccess(response.body().status)) {
                this.presenter.activity.onOtpSent();
            } else {
                this.presenter.activity.dismissProgress();
                OtpActivity activity = this.presenter.activity;
                activity.showToast(response.body().message);
            }
        } else {
            // A null body also covers non-2xx replies, which Retrofit delivers here rather than to
            // onFailure.
            Toast.makeText(this.presenter.activity, "Mohon isi data dengan lengkap", Toast.LENGTH_LONG).show();
            this.presenter.activity.dismissProgress();
        }
    }

    @Override
    public final void onFailure(Call<ApiResponse> call, Throwable t) {
        this.presenter.activity.showToast("Connection Failure");
        this.presenter.activity.dismissProgress();
    }
}
