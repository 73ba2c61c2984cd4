package com.privolor.toraccino.activity.register;

import android.content.Intent;
import android.widget.Toast;

import com.privolor.toraccino.activity.otp.OtpActivity;
import com.privolor.toraccino.base.ApiResponse;

import retrofit2.d;
import retrofit2.l;

/**
 * Every path re-enables registerBtn, which goToRegister disabled before sending the request.
 */
final class ResponseCallback implements d<ApiResponse> {
    final RegisterPresenter presenter;

    ResponseCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(l<ApiResponse> response) {
        // When b is null there is no status to check, so the user gets a generic prompt and the
        // progress is cleared.
        if (response.b != null) {
            if (this.presenter.isSuccess(response.b.status)) {
                RegisterActivity activity = this.presenter.activity;
                activity.hideLoadingDialog();
                activity.registerBtn.setEnabled(true);

                Intent intent = new Intent(activity, OtpActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // This is the field text without the "62" prefix that the request carried. The
                // name is forwarded too, since the request held only the phone number.
                intent.putExtra("phoneNumber", activity.phoneNumber.getText().toString());
                intent.putExtra("name", activity.name.getText().toString());
                intent.putExtra("type", "REGISTER");
                activity.startActivity(intent);

                this.presenter.activity.registerBtn.setEnabled(true);
            } else {
                this.presenter.activity.registerBtn.setEnabled(true);
                this.presenter.activity.dismissProgress();
                this.presenter.activity.showError(response.b.message);
            }
        } else {
            Toast.makeText(this.presenter.activity, "Mohon isi data dengan lengkap", Toast.LENGTH_LONG).show();
            this.presenter.activity.dismissProgress();
            this.presenter.activity.registerBtn.setEnabled(true);
        }
    }

    @Override
    public void a(Throwable throwable) {
        this.presenter.activity.registerBtn.setEnabled(true);
        this.presenter.activity.showError("Connection Failure");
        this.presenter.activity.dismissProgress();
    }
}
