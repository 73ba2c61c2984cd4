/*
 * Connects the three views of the coin-history list layout to a CoinHistoryFragment's fields, and
 * clears those fields again when unbind is called.
 */
package com.privolor.toraccino.fragment.coinhistory;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class CoinHistoryFragment_ViewBinding implements Unbinder {
    private CoinHistoryFragment target;

    public CoinHistoryFragment_ViewBinding(CoinHistoryFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has a different type, so
        // the inflated layout must hold all three views.
        target.transactionList = Utils.findRequiredViewAsType(source, R.id.mutationList, "field 'transactionList'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipe'", SwipeRefreshLayout.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.textNoMutation, "field 'emptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        CoinHistoryFragment target = this.target;
        // The target is dropped before its fields are nulled, so a second unbind on the same
        // binding throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.transactionList = null;
        target.swipe = null;
        target.emptyText = null;
    }
}
