/*
 * Handles the reply to the OTP verify request. A body carrying data counts as success whatever its
 * status: the token and user profile are saved to AppPreferences. The user then goes to
 * MainActivity if danaBinding is set, or else sees danaPage animate in and is sent to DanaActivity
 * after 1.5 seconds. A body without data shows the server message, and a missing body or a failed
 * call shows a fixed message; every path calls dismissProgress.
 */
package com.privolor.toraccino.activity.otp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.privolor.toraccino.activity.dana.DanaActivity;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.response.LoginResponse;
import com.privolor.toraccino.util.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class VerifyCallback implements Callback<LoginResponse> {
    final OtpPresenter presenter;

    VerifyCallback(OtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (response.body() != null) {
            // Success is judged only by data being present; status is not checked here.
            if (response.body().data != null) {
                OtpActivity activity = this.presenter.activity;
                // Both values are held in final locals so the timer's onFinish can still use them
                // after this method has returned.
                final String token = response.body().data.token;
                final UserProfile userProfile = response.body().data.user;
                // data.user must be non-null whenever data is, since it is read here without a
                // check.
                boolean danaBound = response.body().data.user.danaBinding;
                activity.dismissProgress();
                // The session is stored before either navigation branch starts, so it is already
                // saved when the next screen opens.
                AppPreferences.setToken(token);
                AppPreferences.setUserData(userProfile);
                if (danaBound) {
                    Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    // no DANA binding yet: show the DANA page, then open the binding screen
                    activity.danaPage
                            .animate()
                            .translationY(activity.danaPage.getHeight())
                            .alpha(1.0f)
                            .setDuration(600)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    activity.danaPage.setVisibility(View.VISIBLE);
                                }
                            });

                    // The 1500 ms timer starts together with the 600 ms animation, so DanaActivity
                    // opens about 900 ms after the animation finishes.
                    new CountDownTimer(1500, 1500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            Intent intent = new Intent(activity.getApplicationContext(), DanaActivity.class);
                            // DanaActivity receives the flow type, the user id as a string and the
                            // phone number taken from the saved profile.
                            intent.putExtra("type", "login");
                            intent.putExtra("id", String.valueOf(userProfile.id));
                            intent.putExtra("phoneNumber", userProfile.phoneNumber);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);

                        }
                    }.start();
                }
                // Hides the keyboard opened in onCreate using the focused view's window token;
                // with no focused view there is no token, so the step is skipped.
                if (activity.getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
                this.presenter.activity.dismissProgress();
            } else {
                this.presenter.activity.dismissProgress();
                // Without data, the server's own message is shown as a long toast and the user
                // stays on this screen.
                Toast.makeText(this.presenter.activity, response.body().message, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this.presenter.activity, "Network connection error", Toast.LENGTH_LONG).show();
            this.presenter.activity.dismissProgress();
        }
    }

    @Override
    public final void onFailure(Call<LoginResponse> call, Throwable t) {
        // Reached on network errors or unreadable replies; no session is saved and the user stays
        // on the OTP screen.
        OtpActivity activity = this.presenter.activity;
        activity.dismissProgress();
        activity.showToast("Verify otp fail");
    }
}
