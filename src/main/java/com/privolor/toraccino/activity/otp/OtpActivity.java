/*
 * Asks for the code sent by SMS, verifies it and manages resending it. A handler-driven countdown
 * of 180 seconds blocks resending. The resend click goes to the login or register endpoint
 * according to the type extra, and a successful reply calls onOtpSent to restart the countdown.
 * The confirm button builds an OtpRequest and hands the verify reply to VerifyCallback. All three
 * callbacks reach this activity through the shared OtpPresenter.
 */
package com.privolor.toraccino.activity.otp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.goodiebag.pinview.Pinview;
import com.privolor.toraccino.R;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.model.OtpRequest;
import com.privolor.toraccino.model.PhoneRequest;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;

import java.util.Timer;
import java.util.TimerTask;

public class OtpActivity extends BaseActivity {

    @BindView(R.id.pinView)
    Pinview otpEdit;

    @BindView(R.id.otp_button)
    TextView buttonOtpLogin;

    @BindView(R.id.danaPage)
    ImageView danaPage ;

    @BindView(R.id.resendOtp)
    TextView resendOtp ;

    @BindView(R.id.reInputPhone)
    TextView reInputPhone ;

    /**
     * These are read from the launching intent; type is compared against LOGIN and REGISTER and is
     * also sent as the request purpose.
     */
    String phoneNumber, type, name;
    OtpPresenter presenter;
    OtpRequest otpRequest;
    /**
     * Set to false for two seconds after each confirm press and then set back to true.
     */
    private boolean canSendOtp = true;
    private Runnable countdownRunnable;
    private Handler handler = new Handler();
    /**
     * Holds the seconds left and is reset to 180 when a countdown ends, which the resend listener
     * checks.
     */
    int countdownSeconds = 180;
    boolean backPressedOnce;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_password);
        ButterKnife.bind(this);

        phoneNumber = getIntent().getStringExtra("phoneNumber");
        // The presenter keeps this activity as its context, so it must exist before any callback
        // is built from it.
        presenter = new OtpPresenter(this);
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");

        otpEdit.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));

        resendOtp.setOnClickListener(view -> {
            // resending is only possible once the countdown has finished
            if (countdownSeconds == 180) {
                PhoneRequest request = new PhoneRequest();
                // The stored number is sent with 62 put in front, just as in the verify request.
                request.phoneNumber = "62" + phoneNumber;
                if ("LOGIN".equals(type))
                    RetrofitClient.createService(ServicesAPI.class).login(request).enqueue(new LoginCallback(presenter));
                else
                    RetrofitClient.createService(ServicesAPI.class).register(request).enqueue(new RegisterCallback(presenter));
            }
        });

        // The first countdown starts as soon as the screen opens, so resending is blocked for the
        // first 180 seconds.
        startCountdown();

        // reInputPhone, which only finishes this screen, is hidden on the login path and shown
        // otherwise.
        if ("LOGIN".equals(type))
            reInputPhone.setVisibility(View.GONE);

        reInputPhone.setOnClickListener(view -> finish());

        otpEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the soft keyboard at once so the user can type into the focused pin field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Each run either shows the remaining time and re-posts itself one second later, or, once the
     * count reaches 0, shows the resend label and resets the count to 180. Minutes always get a
     * leading 0, and seconds under 10 get one too, so 125 prints 02:05 and 180 prints 03:00.
     * Counting from 180 down to 0 takes 181 runs, about three minutes.
     */
    private void startCountdown() {
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (countdownSeconds > 0) {
                        if (countdownSeconds % 60 >= 10)
                            resendOtp.setText("Mohon tunggu 0" + String.valueOf(countdownSeconds / 60) + ":" + String.valueOf(countdownSeconds % 60) + " untuk kirim ulang SMS");
                        else
                            resendOtp.setText("Mohon tunggu 0" + String.valueOf(countdownSeconds / 60) + ":0" + String.valueOf(countdownSeconds % 60) + " untuk kirim ulang SMS");
                        countdownSeconds--;
                        handler.postDelayed(this, 1000);
                    } else {
                        handler.removeCallbacks(countdownRunnable);
                        resendOtp.setText("Re-Send OTP");
                        countdownSeconds = 180;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A zero delay makes the first tick run on the main thread's next pass rather than inside
        // this call.
        handler.postDelayed(countdownRunnable, 0);
    }

    /**
     * The annotation names no id; OtpActivity_ViewBinding attaches this method to the confirm
     * button.
     */
    @OnClick
    public void otpSendRequest() {
        // double click prevention
        if (canSendOtp) {
            // The flag is cleared even when the code turns out too short, so any press blocks the
            // next one for two seconds.
            canSendOtp = false;
            // we disable the button for two seconds
            new CountDownTimer(2000, 2000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    canSendOtp = true;
                }
            }.start();
            // The request is built before the length check, so a short code still replaces
            // otpRequest; fullName is filled only for REGISTER.
            otpRequest = new OtpRequest();
            otpRequest.phoneNumber = "62" + phoneNumber;
            otpRequest.otpCode = otpEdit.getValue();
            if (type.equals("REGISTER")) otpRequest.fullName = name;
            otpRequest.purpose = type;

            // A value under 4 characters stops here with a message and no network call.
            if (otpEdit.getValue().length() < 4) {
                showToast("Kode OTP anda kurang dari 4 digit");
            } else {
                // The dialog goes into the inherited progressDialog field, and VerifyCallback
                // calls dismissProgress on each outcome; setCancelable(false) keeps it open while
                // verify is pending.
                progressDialog = new ProgressDialog(OtpActivity.this);
                progressDialog.setTitle("Loading");
                progressDialog.setMessage("Loading Please Wait");
                progressDialog.setCancelable(false);
                progressDialog.show();
                RetrofitClient.createService(ServicesAPI.class).verify(otpRequest).enqueue(new VerifyCallback(presenter));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the first press never closes the screen. A
        // second press within 2000 ms moves the task to the background and finishes this activity
        // and those below it with the same affinity. The timer clears the flag after two seconds.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressedOnce) {
                moveTaskToBack(true);
                finishAffinity();
            } else {
                backPressedOnce = true;
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * LoginCallback and RegisterCallback call this after a successful resend.
     */
    public final void onOtpSent() {
        // Restarting blocks resend for another 180 seconds. A countdown still running from an
        // earlier resend is stopped first, so only one ticks.
        handler.removeCallbacks(countdownRunnable);
        startCountdown();
        showToast("Kode otp telah dikirim");
    }
}
