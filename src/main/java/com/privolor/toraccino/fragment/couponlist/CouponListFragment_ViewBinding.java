/*
 * Connects the three views of the coupon list layout to a CouponListFragment's fields, and clears
 * those fields again when unbind is called.
 */
package com.privolor.toraccino.fragment.couponlist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class CouponListFragment_ViewBinding implements Unbinder {
    private CouponListFragment target;

    public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has a different type, so
        // fragment_coupon_list must define all three ids.
        target.transactionList = Utils.findRequiredViewAsType(source, R.id.mutationList, "field 'transactionList'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipe'", SwipeRefreshLayout.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.textNoMutation, "field 'emptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponListFragment target = this.target;
        // The target is dropped before its fields are nulled, so calling unbind a second time
        // throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.transactionList = null;
        target.swipe = null;
        target.emptyText = null;
    }
}
