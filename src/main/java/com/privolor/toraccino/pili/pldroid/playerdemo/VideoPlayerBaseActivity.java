package com.privolor.toraccino.pili.pldroid.playerdemo;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.CachePrefs;

import io.fabric.sdk.android.Fabric;

/**
 * Common base for player screens: fullscreen, screen kept on, preferences and crash reporting set
 * up first.
 */
public class VideoPlayerBaseActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // The immersive sticky flag within 4102 exists only from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            // immersive fullscreen, navigation hidden
            getWindow().getDecorView().setSystemUiVisibility(4102);
        }
        // keep the screen on
        getWindow().addFlags(128);
        AppPreferences.init(this);
        CachePrefs.init(this);
        Fabric.with(this, new Crashlytics());

    }
}
