/*
 * Binds the seven views that LeaderBoardAllTimeFragment marks with BindView, looking each up by id
 * in the constructor, and sets each back to null in unbind.
 */
package com.privolor.toraccino.fragment.leaderboard;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class LeaderBoardAllTimeFragment_ViewBinding implements Unbinder {
    private LeaderBoardAllTimeFragment target;

    public LeaderBoardAllTimeFragment_ViewBinding(LeaderBoardAllTimeFragment leaderBoardAllTimeFragment, View view) {
        this.target = leaderBoardAllTimeFragment;
        // findRequiredViewAsType throws, naming the quoted field, when an id is absent from the
        // inflated layout or its view has a different type. A mismatched layout therefore fails at
        // bind time.
        leaderBoardAllTimeFragment.leaderboardRv = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'leaderboardRv'", RecyclerView.class);
        leaderBoardAllTimeFragment.swipe = Utils.findRequiredViewAsType(view, R.id.sr_fresh, "field 'swipe'", SwipeRefreshLayout.class);
        leaderBoardAllTimeFragment.alertBtn = Utils.findRequiredViewAsType(view, R.id.alertBtn, "field 'alertBtn'", ImageView.class);
        leaderBoardAllTimeFragment.currentRank = Utils.findRequiredViewAsType(view, R.id.currentRank, "field 'currentRank'", TextView.class);
        // The field currentSilver is bound to the view with id currentCoin. The quoted name in the
        // error message is the field name, not the id.
        leaderBoardAllTimeFragment.currentSilver = Utils.findRequiredViewAsType(view, R.id.currentCoin, "field 'currentSilver'", TextView.class);
        leaderBoardAllTimeFragment.emptyText = Utils.findRequiredViewAsType(view, R.id.textNoMutation, "field 'emptyText'", TextView.class);
        leaderBoardAllTimeFragment.lastUpdateText = Utils.findRequiredViewAsType(view, R.id.lastUpdateText, "field 'lastUpdateText'", TextView.class);
    }

    @Override
    public void unbind() {
        LeaderBoardAllTimeFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call. The fields are
        // cleared only after this check passes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leaderboardRv = null;
        target.swipe = null;
        target.alertBtn = null;
        target.currentRank = null;
        target.currentSilver = null;
        target.emptyText = null;
        target.lastUpdateText = null;
    }
}
