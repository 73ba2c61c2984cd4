/*
 * Connects MiniGameEnterActivity's four view fields to views found by id under the given root
 * view. Each view is cast to its field's widget type. Each view is also kept here so that unbind
 * can detach its listener and clear the activity's fields.
 */
package com.privolor.toraccino.activity.minigame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.privolor.toraccino.R;

/**
 * Binds the four buttons of MiniGameEnterActivity and routes every click to onViewClicked, which
 * tells them apart by view id.
 */
public class MiniGameEnterActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private MiniGameEnterActivity target;

    private View exitBtnView;

    private View startGameView;

    private View helpBtnView;

    private View muteBtnView;

    public MiniGameEnterActivity_ViewBinding(MiniGameEnterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception when the layout lacks the id. The description
        // string names the field and method so that failure points at the binding.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.exit_btn, "field 'exit_btn' and method 'onViewClicked'");
        // The cast must match the declared field type: ImageView for the three icons and TextView
        // for startGame.
        target.exit_btn = butterknife.internal.Utils.castView(view, R.id.exit_btn, "field 'exit_btn'", ImageView.class);
        exitBtnView = view;
        // All four listeners call the same handler. A button added here also needs a case in
        // onViewClicked, otherwise its clicks reach the default branch and do nothing.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.startGame, "field 'startGame' and method 'onViewClicked'");
        target.startGame = butterknife.internal.Utils.castView(view, R.id.startGame, "field 'startGame'", TextView.class);
        startGameView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.help_btn, "field 'help_btn' and method 'onViewClicked'");
        target.help_btn = butterknife.internal.Utils.castView(view, R.id.help_btn, "field 'help_btn'", ImageView.class);
        helpBtnView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.mute_btn, "field 'mute_btn' and method 'onViewClicked'");
        target.mute_btn = butterknife.internal.Utils.castView(view, R.id.mute_btn, "field 'mute_btn'", ImageView.class);
        muteBtnView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MiniGameEnterActivity target = this.target;
        // The first unbind nulls target, so any later call throws here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so it no longer holds these views after unbinding.
        target.exit_btn = null;
        target.startGame = null;
        target.help_btn = null;
        target.mute_btn = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners hold target.
        exitBtnView.setOnClickListener(null);
        exitBtnView = null;
        startGameView.setOnClickListener(null);
        startGameView = null;
        helpBtnView.setOnClickListener(null);
        helpBtnView = null;
        muteBtnView.setOnClickListener(null);
        muteBtnView = null;
    }
}
