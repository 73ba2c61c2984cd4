/*
 * Shows the splash layout and then opens a SuccessDialog on top of it, built through its
 * splash-specific factory with a fixed message.
 */
package com.privolor.toraccino.activity.splash;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.dialog.SuccessDialog;
import com.privolor.toraccino.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // The fixed message, a blank and an empty string are passed together with this activity,
        // and the dialog is shown under the tag "successExchange"; onCreate does nothing after
        // this.
        SuccessDialog.newInstanceFromSplash("Toraccino Auto Kaya Sudah Berakhir! \nNantikan program toraccino berikutnya", " ", "", this).show(getSupportFragmentManager(), "successExchange");

    }
}
