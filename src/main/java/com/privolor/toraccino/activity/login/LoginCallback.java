/*
 * Handles the login request result for LoginActivity, reached through its presenter. A body whose
 * status passes isSuccess opens the OTP screen when the returned user has an id, or the register
 * screen when it does not; both carry the typed number. Any other status shows the server's
 * message. A missing body or a transport failure shows an error toast and re-enables the login
 * button.
 */
package com.privolor.toraccino.activity.login;

import android.content.Intent;
import android.widget.Toast;

import com.privolor.toraccino.activity.otp.OtpActivity;
import com.privolor.toraccino.activity.register.RegisterActivity;
import com.privolor.toraccino.response.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LoginCallback implements Callback<LoginResponse> {
    final LoginPresenter presenter;

    LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (response.body() != null) {
            if (presenter.isSuccess(response.body().status)) {
                // A null user id sends the number to RegisterActivity instead of the OTP screen.
                if (response.body().data.user.id == null) {
                    LoginActivity activity = presenter.activity;
                    activity.hideLoadingDialog();
                    activity.openWithPhone(new Intent(activity, RegisterActivity.class));
                    return;
                }
                LoginActivity activity = presenter.activity;
                activity.hideLoadingDialog();
                Intent intent = new Intent(activity, OtpActivity.class);
                // NEW_TASK with CLEAR_TOP removes activities above an existing OtpActivity in the
                // task; the "type" extra marks this as the login flow.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", "LOGIN");
                activity.openWithPhone(intent);
                return;
            }
            presenter.activity.loginBtn.setEnabled(true);
            presenter.activity.showMessage(response.body().message);
            return;
        }
        // When response.body() is null, a connection error toast is shown (through showMessage,
        // which also hides the loading dialog) and loginBtn is re-enabled.
        presenter.activity.showMessage("Koneksi internet error");
        presenter.activity.loginBtn.setEnabled(true);
    }

    @Override
    public final void onFailure(Call<LoginResponse> call, Throwable e) {
        // onConnectionFailure is the BaseActivity hook, run after the toast has already hidden the
        // loading dialog.
        presenter.activity.loginBtn.setEnabled(true);
        presenter.activity.showMessage("Connection Failure");
        presenter.activity.onConnectionFailure();
    }
}
