/*
 * Collects a name and phone number for sign-up and checks the number locally before sending it. A
 * valid submission shows the loading dialog, disables the register button and enqueues an
 * asynchronous register call. RegistrationCallback handles that call's result through the
 * presenter, and showError undoes the dialog and button state when it fails. Submissions are also
 * throttled to one per two seconds by the canSubmit flag. The terms line is built as a span whose
 * link part opens a web page.
 */
package com.privolor.toraccino.activity.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.login.LoginActivity;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.model.PhoneRequest;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.term)
    TextView term;
    RegisterPresenter presenter;
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    String phone;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.login_text)
    TextView login;

    /**
     * Cleared on each accepted tap and set back by a two-second timer, so it gates taps whether or
     * not the button is enabled.
     */
    private boolean canSubmit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Prefills the number passed in the "phoneNumber" extra by the launching screen.
        phone = getIntent().getStringExtra("phoneNumber");
        phoneNumber.setText(phone);
        UnderlineSpan underline = new UnderlineSpan();
        // Created here, before any submit, because each request's callback is given this instance.
        presenter = new RegisterPresenter(this);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://coffee-shop.example/syarat-ketentuan"));
                startActivity(browserIntent);
            }
        };

        String termsText = "Anda setuju dengan Syarat dan Ketentuan kami.";
        SpannableStringBuilder termsSpan = new SpannableStringBuilder(termsText);

        ForegroundColorSpan goldColor = new ForegroundColorSpan(getResources().getColor(R.color.colorGlod));

        // Characters 19..39 are the "Syarat dan Ketentuan" link text
        termsSpan.setSpan(clickableSpan, 19, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsSpan.setSpan(goldColor, 19, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsSpan.setSpan(underline, 19, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        term.setText(termsSpan);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, so the
        // link would not open.
        term.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Also reached from RegistrationCallback on a rejected or failed request; re-enabling the
     * button lets the user retry.
     */
    public final void showError(String errorMessage) {
        hideLoadingDialog();
        registerBtn.setEnabled(true);
        showToast(errorMessage);
    }

    @OnClick
    void login() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick
    void goToRegister() {
        // The timer starts before validation, so even a tap that fails validation blocks further
        // taps for two seconds.
        if (canSubmit) {
            canSubmit = false;
            // Allow the next submit only after two seconds
            new CountDownTimer(2000, 2000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // not used
                }

                @Override
                public void onFinish() {
                    canSubmit = true;
                }
            }.start();


            // Checks run in order and only the first failing one is reported; length counts the
            // characters in the field.
            if (phoneNumber.getText().toString().isEmpty()) {
                showToast("Anda belum memasukkan nomor handphone anda");
            } else if (name.getText().toString().isEmpty()) {
                showToast("Anda belum memasukkan nama anda");
            } else if (phoneNumber.length() < 9) {
                showToast("Nomor handphone anda harus lebih dari 9 digit");
            } else if (phoneNumber.length() > 12) {
                showToast("Nomor handphone anda harus kurang dari 13 digit");
            } else if (phoneNumber.getText().toString().substring(0, 1).equals("0")) {
                showToast("Tolong jangan menyertakan 0 pada awalan nomor handphone anda");
            } else if (!phoneNumber.getText().toString().substring(0, 1).equals("8")) {
                showToast("Tolong masukkan data nomor handphone sesuai dengan format");
            } else if (phoneNumber.getText().toString().substring(0, 2).equals("62")) {
                showToast("Tolong jangan menyertakan 62 pada awalan nomor handphone anda");
            } else {
                showLoadingDialog();
                registerBtn.setEnabled(false);
                PhoneRequest request = new PhoneRequest();
                // The prefix is added to the digits as typed, so "812345678" is sent as
                // "62812345678"; the field itself keeps the unprefixed form.
                request.phoneNumber = "62" + phoneNumber.getText().toString();
                RetrofitClient.createService(ServicesAPI.class).register(request).enqueue(new RegistrationCallback(presenter));
            }
        }
    }
}
