/*
 * Collects a phone number, checks it locally and, if it passes, sends it with a "62" prefix
 * through the Retrofit login call. LoginCallback then hides the loading dialog and picks the next
 * screen. A shared canClick flag, reopened by a two-second timer, gates both the login and
 * register taps. openWithPhone passes the typed number, without the prefix, to whichever screen
 * opens next.
 */
package com.privolor.toraccino.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.register.RegisterActivity;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.model.PhoneRequest;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.AppPreferences;

public class LoginActivity extends BaseActivity {
    /**
     * Created in onCreate after binding and handed to every LoginCallback, which reaches back to
     * this activity through it.
     */
    LoginPresenter presenter;

    @BindView(R.id.login_btn)
    public TextView loginBtn;
    @BindView(R.id.register_text)
    public TextView register;
    @BindView(R.id.phoneNumber)
    public EditText phoneNumber;
    /**
     * Shared by login and goToRegister, so a tap on either one blocks both for two seconds.
     */
    public boolean canClick = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        presenter = new LoginPresenter(this);
        AppPreferences.markFirstLogin();
    }

    public final void showMessage(String message) {
        this.hideLoadingDialog();
        this.showToast(message);
    }

    @OnClick(value = {R.id.login_btn})
    void login() {
        if (canClick) {
            canClick = false;
            // The timer starts before validation, so a rejected number also locks taps for two
            // seconds. onTick does nothing because the interval equals the whole duration.
            new CountDownTimer(2000L, 2000L) {
                @Override
                public final void onFinish() {
                    canClick = true;
                }

                @Override
                public final void onTick(long l) { }
            }.start();
            // Checks run in order and the first failure shows a toast and stops. The empty check
            // comes first so the substring calls below always have a character to read. Input that
            // passes is 9 to 12 characters starting with 8; for example "81234567890" (11
            // characters) is sent as "6281234567890".
            if (this.phoneNumber.getText().toString().isEmpty()) {
                this.showToast("Anda belum memasukkan nomor handphone anda");
            } else if (this.phoneNumber.length() < 9) {
                this.showToast("Nomor handphone anda harus lebih dari 9 digit");
            } else if (this.phoneNumber.length() > 12) {
                this.showToast("Nomor handphone anda harus kurang dari 13 digit");
            } else if (this.phoneNumber.getText().toString().substring(0, 1).equals("0")) {
                this.showToast("Tolong jangan menyertakan 0 pada awalan nomor handphone anda");
            } else if (!this.phoneNumber.getText().toString().substring(0, 1).equals("8")) {
                this.showToast("Tolong masukkan data nomor handphone sesuai dengan format");
            } else if (this.phoneNumber.getText().toString().substring(0, 2).equals("62")) {
                this.showToast("Tolong jangan menyertakan 62 pada awalan nomor handphone anda");
            } else {
                // The dialog stays up until LoginCallback hides it or showMessage runs.
                this.showLoadingDialog();
                PhoneRequest phoneRequest = new PhoneRequest();
                phoneRequest.phoneNumber = "62" + this.phoneNumber.getText().toString();
                RetrofitClient.createService(ServicesAPI.class).login(phoneRequest).enqueue(new LoginCallback(this.presenter));
            }
        }
    }

    @OnClick(value = {R.id.register_text})
    void goToRegister() {
        if (canClick) {
            canClick = false;
            new CountDownTimer(2000L, 2000L) {
                @Override
                public final void onFinish() {
                    canClick = true;
                }

                @Override
                public final void onTick(long l) { }
            }.start();
            this.openWithPhone(new Intent(this, RegisterActivity.class));
        }
    }

    /**
     * Reads the field at call time, so callers from LoginCallback pass whatever text is still
     * typed, not the prefixed request value.
     */
    final void openWithPhone(Intent intent) {
        intent.putExtra("phoneNumber", this.phoneNumber.getText().toString());
        this.startActivity(intent);
    }
}
