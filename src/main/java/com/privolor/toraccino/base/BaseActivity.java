/*
 * Common parent activity that calls init on AppPreferences and CachePrefs, starts crash reporting
 * and keeps the screen on at creation. It gives subclasses helpers for a reusable loading dialog,
 * a toolbar title with a back button, long toasts, dismissing a progress dialog they assign, and a
 * session-expired jump to login. showLoadingDialog builds the loading dialog lazily, and
 * hideLoadingDialog clears the field so the next show builds a fresh one.
 */
package com.privolor.toraccino.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.login.LoginActivity;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.CachePrefs;

public class BaseActivity extends AppCompatActivity {

    private android.support.v7.app.AlertDialog loadingDialog;
    protected Menu optionsMenu;
    protected ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both init calls run on every creation, before any subclass code that follows
        // super.onCreate.
        AppPreferences.init(this);
        CachePrefs.init(this);
        io.fabric.sdk.android.Fabric.with(this, new Crashlytics());
        // The flag holds only while this activity's window is shown, and every subclass inherits
        // it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public final void showLoadingDialog() {
        // One dialog is reused until hideLoadingDialog nulls it; this method does not switch to
        // the UI thread itself.
        if (this.loadingDialog == null) {
            this.loadingDialog = new android.support.v7.app.AlertDialog.Builder(this).setView(R.layout.layout_progress).create();
            this.loadingDialog.setCanceledOnTouchOutside(false);
            // An empty BitmapDrawable replaces the default dialog frame, so only the progress
            // layout is drawn.
            this.loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        }
        this.loadingDialog.show();
    }

    public final void hideLoadingDialog() {
        // runOnUiThread lets background callbacks hide the dialog, and it runs at once when
        // already on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (BaseActivity.this.loadingDialog != null) {
                    try {
                        if (BaseActivity.this.loadingDialog.isShowing()) {
                            BaseActivity.this.loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    // Cleared even if dismiss throws, so a later showLoadingDialog always creates
                    // a new dialog.
                    BaseActivity.this.loadingDialog = null;
                }
            }
        });
    }

    /**
     * Expects the current layout to contain tv_Toolbar and title_back; tapping the back image
     * finishes this activity.
     */
    public final void setToolbarTitle(String title) {
        ((TextView) findViewById(R.id.tv_Toolbar)).setText(title);
        ((ImageView) findViewById(R.id.title_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Nothing here creates progressDialog; subclasses assign it, and when it is null this does
     * nothing.
     */
    public final void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept for subclasses to alter menu items later; it stays null until the framework first
        // builds the menu.
        this.optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Subclasses may override this; the default only shows a toast.
     */
    public void onConnectionFailure() {
        showToast("Connection Failure");
    }

    public void onSessionExpired() {
        Toast.makeText(this, "Sesi anda telah berakhir silahkan masuk kembali", Toast.LENGTH_LONG).show();
        // This activity is not finished here.
        Intent i = new Intent(this, LoginActivity.class);
        // With NEW_TASK plus CLEAR_TOP, if a login activity is already in the task, every activity
        // above it is removed.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
