package com.privolor.toraccino.fragment.inbox;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.privolor.toraccino.R;

public class InboxFragment_ViewBinding implements Unbinder {
    private InboxFragment target;

    public InboxFragment_ViewBinding(InboxFragment inboxFragment, View view) {
        this.target = inboxFragment;
        inboxFragment.transactionList = b.a(view, R.id.mutationList, "field 'transactionList'", RecyclerView.class);
        inboxFragment.swipe = b.a(view, R.id.swipeRefresh, "field 'swipe'", SwipeRefreshLayout.class);
        inboxFragment.textStatusNoTranction = b.a(view, R.id.textNoMutation, "field 'textStatusNoTranction'", TextView.class);
    }
}
