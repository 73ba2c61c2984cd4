package com.privolor.toraccino.fragment.leaderboard;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.privolor.toraccino.R;

public class LeaderBoardAllTimeFragment_ViewBinding implements Unbinder {
    private LeaderBoardAllTimeFragment target;

    public LeaderBoardAllTimeFragment_ViewBinding(LeaderBoardAllTimeFragment leaderBoardAllTimeFragment, View view) {
        this.target = leaderBoardAllTimeFragment;
        leaderBoardAllTimeFragment.leaderboardRv = b.a(view, R.id.recyclerview, "field 'leaderboardRv'", RecyclerView.class);
        leaderBoardAllTimeFragment.swipe = b.a(view, R.id.sr_fresh, "field 'swipe'", SwipeRefreshLayout.class);
        leaderBoardAllTimeFragment.alertBtn = b.a(view, R.id.alertBtn, "field 'alertBtn'", ImageView.class);
        leaderBoardAllTimeFragment.currentRank = b.a(view, R.id.currentRank, "field 'currentRank'", TextView.class);
        leaderBoardAllTimeFragment.currentSilver = b.a(view, R.id.currentCoin, "field 'currentSilver'", TextView.class);
        leaderBoardAllTimeFragment.textStatusNoTranction = b.a(view, R.id.textNoMutation, "field 'textStatusNoTranction'", TextView.class);
        leaderBoardAllTimeFragment.lastUpdateText = b.a(view, R.id.lastUpdateText, "field 'lastUpdateText'", TextView.class);
    }
}
