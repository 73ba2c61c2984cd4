/*
 * Settings screen that shows a fixed version string, mirrors the notification preference in a
 * switch and opens the contact, terms or FAQ destinations. The switch starts from AppPreferences
 * and writes each change straight back. All three entries share onViewClicked, which picks a
 * destination by view id after a one-second repeat guard.
 */
package com.privolor.toraccino.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.contact.CotactActivity;
import com.privolor.toraccino.activity.tnc.TnCActivity;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.util.AppPreferences;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.versionApp)
    TextView versionApp;
    @BindView(R.id.cotact_btn)
    LinearLayout cotact_btn;
    @BindView(R.id.tncBtn)
    LinearLayout tncBtn;
    @BindView(R.id.faqBtn)
    LinearLayout faqBtn;
    /**
     * Holds the intent most recently launched from onViewClicked.
     */
    Intent targetIntent = null;
    @BindView(R.id.switch_notif)
    SwitchCompat switch_notif;

    private long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setToolbarTitle("Pengaturan");
        versionApp.setText("v.2.3.200414002");

        // The stored value is applied before the listener is attached, so setting it does not
        // write the preference back.
        switch_notif.setChecked(AppPreferences.isNotif());
        switch_notif.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppPreferences.setNotif(isChecked);
            }
        });
    }

    @OnClick
    void onViewClicked(View aView) {
        // Ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Only accepted clicks move lastClickTime; e.g. clicks at 5000 ms and 5600 ms are 600
        // apart, so the second is dropped, while one at 6100 ms is 1100 after the first and goes
        // through.
        lastClickTime = SystemClock.elapsedRealtime();
        switch (aView.getId()) {
            case R.id.cotact_btn:
                targetIntent = new Intent(this, CotactActivity.class);
                startActivity(targetIntent);
                break;
            case R.id.tncBtn:
                targetIntent = new Intent(this, TnCActivity.class);
                startActivity(targetIntent);
                break;
            // The FAQ page opens in a browser through a separate intent, so targetIntent keeps its
            // previous value.
            case R.id.faqBtn:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://coffee-shop.example/faq"));
                startActivity(browserIntent);
                break;
        }
    }
}
