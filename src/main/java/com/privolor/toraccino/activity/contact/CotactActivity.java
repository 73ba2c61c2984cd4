package com.privolor.toraccino.activity.contact;

import android.os.Bundle;

import com.privolor.toraccino.R;
import com.privolor.toraccino.base.BaseActivity;

/**
 * Contact screen opened from the settings screen; it takes no extras.
 */
public class CotactActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        setToolbarTitle("Hubungi Kami");
    }
}
