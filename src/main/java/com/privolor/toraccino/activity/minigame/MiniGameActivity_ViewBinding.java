/*
 * Connects MiniGameActivity's view fields and click handling to a root view, and undoes this in
 * unbind. The constructor looks up each required id under source. The four answer options and the
 * exit button also get a click listener that forwards to the activity. Their views are kept in
 * fields so that unbind can remove exactly those listeners. unbind nulls all sixteen view fields,
 * detaches the five listeners and forgets the target, so it may run only once.
 */
package com.privolor.toraccino.activity.minigame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

/**
 * Fills MiniGameActivity's view fields from source and routes clicks on the four options and the
 * exit button to onViewClicked.
 */
public class MiniGameActivity_ViewBinding implements Unbinder {
    private MiniGameActivity target;

    /**
     * Views that carry listeners, kept only so unbind can detach them.
     */
    private View optionAView;
    private View optionBView;
    private View optionCView;
    private View optionDView;
    private View exitView;

    public MiniGameActivity_ViewBinding(MiniGameActivity target, View source) {
        this.target = target;

        target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'questionLayout'", RelativeLayout.class);
        target.questionNumberTxt = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'questionNumberTxt'", TextView.class);
        target.questionTxt = Utils.findRequiredViewAsType(source, R.id.questionTxt, "field 'questionTxt'", TextView.class);
        target.textCountdown = Utils.findRequiredViewAsType(source, R.id.textCountdown, "field 'textCountdown'", TextView.class);
        View view;
        // The same view goes to Utils.castView for the typed field and gets the listener, so the field and
        // the click source are one view.
        view = Utils.findRequiredView(source, R.id.optionA, "field 'optionA' and method 'onViewClicked'");
        target.optionA = Utils.castView(view, R.id.optionA, "field 'optionA'", LinearLayout.class);
        optionAView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread runs its re-enable step, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onViewClicked, which tells them apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.optionB, "field 'optionB' and method 'onViewClicked'");
        target.optionB = Utils.castView(view, R.id.optionB, "field 'optionB'", LinearLayout.class);
        optionBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.optionC, "field 'optionC' and method 'onViewClicked'");
        target.optionC = Utils.castView(view, R.id.optionC, "field 'optionC'", LinearLayout.class);
        optionCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.optionD, "field 'optionD' and method 'onViewClicked'");
        target.optionD = Utils.castView(view, R.id.optionD, "field 'optionD'", LinearLayout.class);
        optionDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.optionATxt = Utils.findRequiredViewAsType(source, R.id.optionATxt, "field 'optionATxt'", TextView.class);
        target.optionBTxt = Utils.findRequiredViewAsType(source, R.id.optionBTxt, "field 'optionBTxt'", TextView.class);
        target.optionCTxt = Utils.findRequiredViewAsType(source, R.id.optionCTxt, "field 'optionCTxt'", TextView.class);
        target.optionDTxt = Utils.findRequiredViewAsType(source, R.id.optionDTxt, "field 'optionDTxt'", TextView.class);
        // Exit is bound like the options and reaches the same handler, which tells the two apart
        // by id.
        view = Utils.findRequiredView(source, R.id.exit_btn, "field 'exit_btn' and method 'onViewClicked'");
        target.exit_btn = Utils.castView(view, R.id.exit_btn, "field 'exit_btn'", ImageView.class);
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.main_bg = Utils.findRequiredViewAsType(source, R.id.main_bg, "field 'main_bg'", RelativeLayout.class);
        // The mute and help buttons are bound as plain fields with no listener, so taps on them
        // never reach onViewClicked.
        target.mute_btn = Utils.findRequiredViewAsType(source, R.id.mute_btn, "field 'mute_btn'", ImageView.class);
        target.help_btn = Utils.findRequiredViewAsType(source, R.id.help_btn, "field 'help_btn'", ImageView.class);
    }

    @Override
    public void unbind() {
        MiniGameActivity target = this.target;
        // A second call throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.questionLayout = null;
        target.questionNumberTxt = null;
        target.questionTxt = null;
        target.textCountdown = null;
        target.optionA = null;
        target.optionB = null;
        target.optionC = null;
        target.optionD = null;
        target.optionATxt = null;
        target.optionBTxt = null;
        target.optionCTxt = null;
        target.optionDTxt = null;
        target.exit_btn = null;
        target.main_bg = null;
        target.mute_btn = null;
        target.help_btn = null;

        // Listeners are removed through the saved views rather than the nulled fields, so the
        // views no longer hold the binding or the activity.
        optionAView.setOnClickListener(null);
        optionAView = null;
        optionBView.setOnClickListener(null);
        optionBView = null;
        optionCView.setOnClickListener(null);
        optionCView = null;
        optionDView.setOnClickListener(null);
        optionDView = null;
        exitView.setOnClickListener(null);
        exitView = null;
    }
}
