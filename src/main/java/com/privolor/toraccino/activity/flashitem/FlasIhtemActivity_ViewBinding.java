/*
 * Connects FlasIhtemActivity's five view fields to the inflated layout. The constructor looks each
 * id up under source and assigns it, throwing if an id is absent or its view has another type, and
 * unbind clears the fields again.
 */
package com.privolor.toraccino.activity.flashitem;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;
import com.privolor.toraccino.adapter.ViewPagerNonSlide;

public class FlasIhtemActivity_ViewBinding implements Unbinder {
    private FlasIhtemActivity target;

    public FlasIhtemActivity_ViewBinding(FlasIhtemActivity target, View source) {
        this.target = target;

        // The view with the viewPager id must be a ViewPagerNonSlide, or this lookup fails on the
        // type check.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerNonSlide.class);
        target.dec_btn = Utils.findRequiredViewAsType(source, R.id.dec_btn, "field 'dec_btn'", TextView.class);
        target.add_btn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'add_btn'", TextView.class);
        target.winner = Utils.findRequiredViewAsType(source, R.id.winner, "field 'winner'", TextView.class);
        target.flashCountdown = Utils.findRequiredViewAsType(source, R.id.flashCountdown, "field 'flashCountdown'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlasIhtemActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.dec_btn = null;
        target.add_btn = null;
        target.winner = null;
        target.flashCountdown = null;
    }
}
