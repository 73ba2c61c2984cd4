/*
 * Binds MissionActivity's eight view fields by id. Only exchangeBtn and watchBtn get click
 * listeners; the six limit views are just looked up for the presenter to write into. unbind
 * reverses all of it.
 */
package com.privolor.toraccino.activity.mission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class MissionActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, so a second unbind throws rather than running twice.
     */
    private MissionActivity target;

    private View exchangeBtnView;

    private View watchBtnView;

    public MissionActivity_ViewBinding(MissionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.exchangeBtn, "field 'exchangeBtn' and method 'onViewClicked'");
        target.exchangeBtn = Utils.castView(view, R.id.exchangeBtn, "field 'exchangeBtn'", TextView.class);
        exchangeBtnView = view;
        // The debouncing listener ignores a click that comes before the previous click has been
        // handled, which limits duplicate dialogs or requests from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType finds and casts in one step and fails if the layout lacks the id.
        // A successful bind therefore means every limit field the presenter writes into is set.
        target.dailyLimit = Utils.findRequiredViewAsType(source, R.id.dailyLimit, "field 'dailyLimit'", TextView.class);
        target.adsLimit = Utils.findRequiredViewAsType(source, R.id.adsLimit, "field 'adsLimit'", TextView.class);
        target.miniLimit = Utils.findRequiredViewAsType(source, R.id.miniLimit, "field 'miniLimit'", TextView.class);
        target.exchangeLimit = Utils.findRequiredViewAsType(source, R.id.exchangeLimit, "field 'exchangeLimit'", TextView.class);
        target.shareLimit = Utils.findRequiredViewAsType(source, R.id.shareLimit, "field 'shareLimit'", TextView.class);
        target.liveQuizLimit = Utils.findRequiredViewAsType(source, R.id.liveQuizLimit, "field 'liveQuizLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.watchBtn, "field 'watchBtn' and method 'onViewClicked'");
        target.watchBtn = Utils.castView(view, R.id.watchBtn, "field 'watchBtn'", TextView.class);
        watchBtnView = view;
        // Both listeners go to onViewClicked, which switches on view id. A new clickable view here
        // also needs a case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MissionActivity target = this.target;
        // The first unbind nulls target; any later call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, including views without listeners,
        // so a newly bound field needs a matching line.
        target.exchangeBtn = null;
        target.dailyLimit = null;
        target.adsLimit = null;
        target.miniLimit = null;
        target.exchangeLimit = null;
        target.shareLimit = null;
        target.liveQuizLimit = null;
        target.watchBtn = null;

        // Only the two clickable views had listeners to remove.
        exchangeBtnView.setOnClickListener(null);
        exchangeBtnView = null;
        watchBtnView.setOnClickListener(null);
        watchBtnView = null;
    }
}
