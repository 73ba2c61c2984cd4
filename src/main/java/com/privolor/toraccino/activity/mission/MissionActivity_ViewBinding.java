package com.privolor.toraccino.activity.mission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.privolor.toraccino.R;

/**
 * Binds the mission screen. Only exchangeBtn and watchBtn get click listeners, and the six limit
 * fields only display text.
 */
public class MissionActivity_ViewBinding implements Unbinder {
    private MissionActivity target;

    private View exchangeBtnView;

    private View watchBtnView;

    public MissionActivity_ViewBinding(MissionActivity target, View source) {
        this.target = target;

        View view;
        view = butterknife.a.b.a(source, R.id.exchangeBtn, "field 'exchangeBtn' and method 'onLClicked'");
        target.exchangeBtn = butterknife.a.b.b(view, R.id.exchangeBtn, "field 'exchangeBtn'", TextView.class);
        exchangeBtnView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clickedView) {
                target.onLClicked(clickedView);
            }
        });
        // These fields are looked up together with their view type in one step, since no listener
        // is attached to them.
        target.dailyLimit = butterknife.a.b.a(source, R.id.dailyLimit, "field 'dailyLimit'", TextView.class);
        target.adsLimit = butterknife.a.b.a(source, R.id.adsLimit, "field 'adsLimit'", TextView.class);
        target.miniLimit = butterknife.a.b.a(source, R.id.miniLimit, "field 'miniLimit'", TextView.class);
        target.exchangeLimit = butterknife.a.b.a(source, R.id.exchangeLimit, "field 'exchangeLimit'", TextView.class);
        target.shareLimit = butterknife.a.b.a(source, R.id.shareLimit, "field 'shareLimit'", TextView.class);
        target.liveQuizLimit = butterknife.a.b.a(source, R.id.liveQuizLimit, "field 'liveQuizLimit'", TextView.class);
        view = butterknife.a.b.a(source, R.id.watchBtn, "field 'watchBtn' and method 'onLClicked'");
        target.watchBtn = butterknife.a.b.b(view, R.id.watchBtn, "field 'watchBtn'", TextView.class);
        watchBtnView = view;
        // Both listeners go to onLClicked, which switches on view id. A new clickable view here
        // also needs a case there.
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clickedView) {
                target.onLClicked(clickedView);
            }
        });
    }
}
