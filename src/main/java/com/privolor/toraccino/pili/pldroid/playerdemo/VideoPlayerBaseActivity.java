/*
 * Prepares the window for activities built on this class, using immersive fullscreen on API 19 and
 * above and keeping the screen on. It then starts two preference helpers and crash reporting.
 */
package com.privolor.toraccino.pili.pldroid.playerdemo;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.CachePrefs;

import io.fabric.sdk.android.Fabric;

public class VideoPlayerBaseActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // The immersive sticky flag exists only from API 19 (KitKat).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // immersive fullscreen, navigation hidden
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runs on every creation, after super.onCreate and the window setup, so a subclass that
        // calls super.onCreate first gets these calls before its own code.
        AppPreferences.init(this);
        CachePrefs.init(this);
        Fabric.with(this, new Crashlytics());

    }
}
