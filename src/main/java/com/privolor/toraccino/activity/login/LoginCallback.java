package com.privolor.toraccino.activity.login;

import android.content.Intent;
import android.widget.Toast;

import com.privolor.toraccino.activity.otp.OtpActivity;
import com.privolor.toraccino.activity.register.RegisterActivity;
import com.privolor.toraccino.response.LoginResponse;

import retrofit2.d;
import retrofit2.l;

/**
 * Routes the login result to one of three places: registration when the user id is null,
 * OtpActivity with type "LOGIN" for a known user, or an error message with loginBtn re-enabled.
 */
final class LoginCallback implements d<LoginResponse> {
    final LoginPresenter presenter;

    LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(l<LoginResponse> response) {
        if (response.b != null) {
            if (presenter.isSuccess(response.b.status)) {
                // A successful status with a null user id goes to registration, prefilled with the
                // typed number.
                if (response.b.data.user.id == null) {
                    LoginActivity activity = presenter.activity;
                    activity.hideLoadingDialog();
                    activity.openWithPhone(new Intent(activity, RegisterActivity.class));
                    return;
                }
                LoginActivity activity = presenter.activity;
                activity.hideLoadingDialog();
                Intent intent = new Intent(activity, OtpActivity.class);
                intent.addFlags(335544320);
                intent.putExtra("type", "LOGIN");
                activity.openWithPhone(intent);
                return;
            }
            // A non-success status shows the server's message through showMessage, which also
            // hides the loading dialog.
            presenter.activity.loginBtn.setEnabled(true);
            presenter.activity.showMessage(response.b.message);
            return;
        }
        // When response.b is null, a connection error toast is shown and loginBtn is re-enabled.
        Toast.makeText(presenter.activity, "Koneksi internet error", 1).show();
        presenter.activity.loginBtn.setEnabled(true);
    }

    @Override
    public final void a(Throwable e) {
        // Re-enables the button, shows "Connection Failure", then calls BaseActivity's
        // onConnectionFailure.
        presenter.activity.loginBtn.setEnabled(true);
        presenter.activity.showMessage("Connection Failure");
        presenter.activity.onConnectionFailure();
    }
}
