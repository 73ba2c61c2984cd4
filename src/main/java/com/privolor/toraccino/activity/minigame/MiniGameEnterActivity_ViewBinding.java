package com.privolor.toraccino.activity.minigame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.privolor.toraccino.R;

/**
 * Binds the four buttons of MiniGameEnterActivity and routes every click to onLClicked, which
 * tells them apart by view id.
 */
public class MiniGameEnterActivity_ViewBinding implements Unbinder {
    private MiniGameEnterActivity target;

    private View exitBtnView;

    private View startGameView;

    private View helpBtnView;

    private View muteBtnView;

    public MiniGameEnterActivity_ViewBinding(MiniGameEnterActivity target, View source) {
        this.target = target;

        View view;
        view = butterknife.a.b.a(source, R.id.exit_btn, "field 'exit_btn' and method 'onLClicked'");
        target.exit_btn = butterknife.a.b.b(view, R.id.exit_btn, "field 'exit_btn'", ImageView.class);
        exitBtnView = view;
        // All four listeners call the same handler. A button added here also needs a case in
        // onLClicked, otherwise its clicks reach the default branch and do nothing.
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clickedView) {
                target.onLClicked(clickedView);
            }
        });
        view = butterknife.a.b.a(source, R.id.startGame, "field 'startGame' and method 'onLClicked'");
        target.startGame = butterknife.a.b.b(view, R.id.startGame, "field 'startGame'", TextView.class);
        startGameView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clickedView) {
                target.onLClicked(clickedView);
            }
        });
        view = butterknife.a.b.a(source, R.id.help_btn, "field 'help_btn' and method 'onLClicked'");
        target.help_btn = butterknife.a.b.b(view, R.id.help_btn, "field 'help_btn'", ImageView.class);
        helpBtnView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clickedView) {
                target.onLClicked(clickedView);
            }
        });
        view = butterknife.a.b.a(source, R.id.mute_btn, "field 'mute_btn' and method 'onLClicked'");
        target.mute_btn = butterknife.a.b.b(view, R.id.mute_btn, "field 'mute_btn'", ImageView.class);
        muteBtnView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clickedView) {
                target.onLClicked(clickedView);
            }
        });
    }
}
