/*
 * Binds FragmentLeaderboard's three tab buttons by id and sets them back to null on unbind. The
 * view pager is looked up in onCreateView instead and is not touched here.
 */
package com.privolor.toraccino.fragment.leaderboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class FragmentLeaderboard_ViewBinding implements Unbinder {
    private FragmentLeaderboard target;

    public FragmentLeaderboard_ViewBinding(FragmentLeaderboard leaderboardFragment, View view) {
        this.target = leaderboardFragment;
        // Each lookup throws if its id is missing from the layout or the view is not a TextView.
        leaderboardFragment.daily_btn = Utils.findRequiredViewAsType(view, R.id.daily_btn, "field 'daily_btn'", TextView.class);
        leaderboardFragment.overtime_btn = Utils.findRequiredViewAsType(view, R.id.overtime_btn, "field 'overtime_btn'", TextView.class);
        leaderboardFragment.weekly_btn = Utils.findRequiredViewAsType(view, R.id.weekly_btn, "field 'weekly_btn'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentLeaderboard target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.daily_btn = null;
        target.overtime_btn = null;
        target.weekly_btn = null;
    }
}
