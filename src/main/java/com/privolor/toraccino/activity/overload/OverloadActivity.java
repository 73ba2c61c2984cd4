/*
 * Shows one fixed layout, and on back press closes this screen together with every activity
 * beneath it in the task, so the app exits.
 */
package com.privolor.toraccino.activity.overload;

import android.os.Bundle;

import com.privolor.toraccino.R;
import com.privolor.toraccino.base.BaseActivity;

public class OverloadActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overload);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }
}
