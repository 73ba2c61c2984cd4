/*
 * Binds InboxFragment's list, swipe layout and empty-state text to views found by id in the
 * inflated layout, and sets them back to null on unbind.
 */
package com.privolor.toraccino.fragment.inbox;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class InboxFragment_ViewBinding implements Unbinder {
    private InboxFragment target;

    public InboxFragment_ViewBinding(InboxFragment inboxFragment, View view) {
        this.target = inboxFragment;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name appears in the error message.
        inboxFragment.messageList = Utils.findRequiredViewAsType(view, R.id.mutationList, "field 'messageList'", RecyclerView.class);
        inboxFragment.swipe = Utils.findRequiredViewAsType(view, R.id.swipeRefresh, "field 'swipe'", SwipeRefreshLayout.class);
        inboxFragment.emptyText = Utils.findRequiredViewAsType(view, R.id.textNoMutation, "field 'emptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        InboxFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageList = null;
        target.swipe = null;
        target.emptyText = null;
    }
}
