package com.privolor.toraccino.activity.otp;

import android.widget.Toast;

import com.privolor.toraccino.response.LoginResponse;

import retrofit2.d;
import retrofit2.l;

/**
 * Handles the result of resending an OTP in the login flow.
 */
final class LoginCallback implements d<LoginResponse> {
    final OtpPresenter presenter;

    LoginCallback(OtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(l<LoginResponse> response) {
        if (response.b != null) {
            if (this.presenter.isSuccess(response.b.status)) {
                // On success, data and userProfile must be non-null. A missing phone number shows
                // the message without restarting the countdown.
                if (response.b.data.userProfile.phoneNumber != null) {
                    this.presenter.activity.onOtpSent();
                } else {
                    this.presenter.activity.showToast(response.b.message);
                }
            } else {
                this.presenter.activity.dismissProgress();
                OtpActivity activity = this.presenter.activity;
                activity.showToast(response.b.message);
            }
        } else {
            // A null body gets the same connection error text as a failed call.
            Toast.makeText(this.presenter.activity, "Koneksi internet error", Toast.LENGTH_LONG).show();
            this.presenter.activity.dismissProgress();
        }
    }

    @Override
    public final void a(Throwable t) {
        this.presenter.activity.showToast("Koneksi internet error");
        this.presenter.activity.dismissProgress();
    }
}
