package com.privolor.toraccino.activity.otp;

import android.widget.Toast;

import com.privolor.toraccino.base.ApiResponse;

import retrofit2.d;
import retrofit2.l;

/**
 * Handles the result of resending an OTP in the register flow.
 */
final class RegisterCallback implements d<ApiResponse> {
    final OtpPresenter presenter;

    RegisterCallback(OtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(l<ApiResponse> response) {
        if (response.b != null) {
            // Only a successful status restarts the countdown. Failures show the server message
            // instead.
            if (this.presenter.isSuccess(response.b.status)) {
                this.presenter.activity.onOtpSent();
            } else {
                this.presenter.activity.dismissProgress();
                OtpActivity activity = this.presenter.activity;
                activity.showToast(response.b.message);
            }
        } else {
            // A null body is reported as incomplete data.
            Toast.makeText(this.presenter.activity, "Mohon isi data dengan lengkap", Toast.LENGTH_LONG).show();
            this.presenter.activity.dismissProgress();
        }
    }

    @Override
    public final void a(Throwable t) {
        this.presenter.activity.showToast("Connection Failure");
        this.presenter.activity.dismissProgress();
    }
}
