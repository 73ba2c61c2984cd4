/*
 * Connects SettingActivity's fields to its layout views and points the contact, FAQ and terms
 * entries at onViewClicked. The version text and notification switch are only looked up here,
 * since the switch's listener is set in onCreate. Each tappable view is kept in its own field so
 * unbind can detach exactly the listeners it attached.
 */
package com.privolor.toraccino.activity.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

/**
 * All three buttons route to onViewClicked with the clicked view, which dispatches on its id. A
 * missing id fails at bind time.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View contactView;
    private View faqView;
    private View tncView;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        // One local is reused for each tappable entry, so the field store and listener must be set
        // before it is reassigned to the next view.
        View view;
        this.target = target;
        view = Utils.findRequiredView(source, R.id.cotact_btn, "field \'cotact_btn\' and method \'onViewClicked\'");
        // castView fails if the view found for the id is not a LinearLayout, so the layout must
        // use that type for these entries.
        target.cotact_btn = Utils.castView(view, R.id.cotact_btn, "field \'cotact_btn\'", LinearLayout.class);
        contactView = view;
        // Clicks pass through two filters: this debouncing listener first, then onViewClicked's
        // one-second check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This entry's listener passes the clicked view on, so its id is what selects the FAQ
        // case.
        view = Utils.findRequiredView(source, R.id.faqBtn, "field \'faqBtn\' and method \'onViewClicked\'");
        target.faqBtn = Utils.castView(view, R.id.faqBtn, "field \'faqBtn\'", LinearLayout.class);
        faqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tncBtn, "field \'tncBtn\' and method \'onViewClicked\'");
        target.tncBtn = Utils.castView(view, R.id.tncBtn, "field \'tncBtn\'", LinearLayout.class);
        tncView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.versionApp = Utils.findRequiredViewAsType(source, R.id.versionApp, "field \'versionApp\'", TextView.class);
        target.switch_notif = Utils.findRequiredViewAsType(source, R.id.switch_notif, "field \'switch_notif\'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than touch views already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cotact_btn = null;
        target.faqBtn = null;
        target.tncBtn = null;
        target.versionApp = null;
        target.switch_notif = null;

        // Listeners are removed from the kept views so they no longer call into the released
        // activity.
        contactView.setOnClickListener(null);
        contactView = null;
        faqView.setOnClickListener(null);
        faqView = null;
        tncView.setOnClickListener(null);
        tncView = null;
    }
}
