/*
 * Handles the reply to the login request that OtpActivity sends when an existing account asks for
 * the code again. A successful status with a phone number restarts the countdown through
 * onOtpSent. Other replies and failures show a message and call dismissProgress.
 */
package com.privolor.toraccino.activity.otp;

import android.widget.Toast;

import com.privolor.toraccino.response.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LoginCallback implements Callback<LoginResponse> {
    final OtpPresenter presenter;

    LoginCallback(OtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // Retrofit gives a null body for non-2xx replies, so the else branch also covers server
        // errors as well as empty successful replies.
        if (response.body() != null) {
            if (this.presenter.isSuccess(response.body().status)) {
                // On success, data and user must be non-null. A missing phone number shows
                // the message without restarting the countdown.
                if (response.body().data.user.phoneNumber != null) {
                    this.presenter.activity.onOtpSent();
                } else {
                    this.presenter.activity.showToast(response.body().message);
                }
            } else {
                this.presenter.activity.dismissProgress();
                OtpActivity activity = this.presenter.activity;
                activity.showToast(response.body().message);
            }
        } else {
            Toast.makeText(this.presenter.activity, "Koneksi internet error", Toast.LENGTH_LONG).show();
            this.presenter.activity.dismissProgress();
        }
    }

    @Override
    public final void onFailure(Call<LoginResponse> call, Throwable t) {
        // Reached on network errors or when the reply cannot be read, so there is no body to
        // inspect.
        this.presenter.activity.showToast("Koneksi internet error");
        this.presenter.activity.dismissProgress();
    }
}
