/*
 * Connects the three views of the gain-history list layout to a CoinHistoryGainFragment's fields,
 * and clears those fields again when unbind is called.
 */
package com.privolor.toraccino.fragment.coinhistory;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class CoinHistoryGainFragment_ViewBinding implements Unbinder {
    private CoinHistoryGainFragment target;

    public CoinHistoryGainFragment_ViewBinding(CoinHistoryGainFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is of another type, so
        // the layout inflated for this fragment must hold all three.
        target.transactionList = Utils.findRequiredViewAsType(source, R.id.mutationList, "field 'transactionList'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipe'", SwipeRefreshLayout.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.textNoMutation, "field 'emptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        CoinHistoryGainFragment target = this.target;
        // Nulling the target first makes a repeated unbind throw rather than clear the fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.transactionList = null;
        target.swipe = null;
        target.emptyText = null;
    }
}
