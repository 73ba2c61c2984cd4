/*
 * Handles the register call's outcome on the registering screen held by the presenter. A success
 * status opens the OTP screen with the number and name, and other statuses show the server's
 * message. A missing body or a transport failure shows a fixed text instead. Every path re-enables
 * the register button so the user can submit again.
 */
package com.privolor.toraccino.activity.register;

import android.content.Intent;
import android.widget.Toast;

import com.privolor.toraccino.activity.otp.OtpActivity;
import com.privolor.toraccino.base.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class RegistrationCallback implements Callback<ApiResponse> {
    final RegisterPresenter presenter;

    RegistrationCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        // When the body is null there is no status to check, so the user gets a generic prompt and
        // the loading dialog is cleared.
        if (response.body() != null) {
            if (this.presenter.isSuccess(response.body().status)) {
                RegisterActivity activity = this.presenter.activity;
                activity.hideLoadingDialog();
                activity.registerBtn.setEnabled(true);

                Intent intent = new Intent(activity, OtpActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The number extra is the field text, without the prefix that was added to the
                // request.
                intent.putExtra("phoneNumber", activity.phoneNumber.getText().toString());
                intent.putExtra("name", activity.name.getText().toString());
                intent.putExtra("type", "REGISTER");
                activity.startActivity(intent);

                this.presenter.activity.registerBtn.setEnabled(true);
            } else {
                this.presenter.activity.registerBtn.setEnabled(true);
                this.presenter.activity.dismissProgress();
                this.presenter.activity.showError(response.body().message);
            }
        } else {
            Toast.makeText(this.presenter.activity, "Mohon isi data dengan lengkap", Toast.LENGTH_LONG).show();
            this.presenter.activity.hideLoadingDialog();
            this.presenter.activity.registerBtn.setEnabled(true);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable throwable) {
        this.presenter.activity.registerBtn.setEnabled(true);
        // The message is fixed; the throwable's details are not shown.
        this.presenter.activity.showError("Connection Failure");
        this.presenter.activity.dismissProgress();
    }
}
