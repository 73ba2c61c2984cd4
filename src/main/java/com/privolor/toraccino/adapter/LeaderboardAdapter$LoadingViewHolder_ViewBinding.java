/*
 * Connects LeaderboardAdapter.LoadingViewHolder to its layout for ButterKnife.bind. The
 * constructor finds the required progress bar and the layout around it by id and stores both in
 * the holder. unbind sets both fields back to null.
 */
package com.privolor.toraccino.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class LeaderboardAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
    private LeaderboardAdapter.LoadingViewHolder target;

    public LeaderboardAdapter$LoadingViewHolder_ViewBinding(LeaderboardAdapter.LoadingViewHolder target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.recycler_progressBar, "field 'progressBar'", ProgressBar.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.recycler_progressBar_layout, "field 'progressLayout'", LinearLayout.class);
    }

    public void unbind() {
        LeaderboardAdapter.LoadingViewHolder target = this.target;
        // The first unbind nulls the target, so a second call finds nothing to clear and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.progressBar = null;
        target.progressLayout = null;
    }
}
