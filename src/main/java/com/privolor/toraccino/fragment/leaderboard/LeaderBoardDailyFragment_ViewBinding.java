/*
 * Binds LeaderBoardDailyFragment's seven view fields to views found by ID in the inflated layout,
 * and clears them all on unbind. A lookup fails with an exception naming the field if the view is
 * missing or has the wrong type.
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

public class LeaderBoardDailyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LeaderBoardDailyFragment target;

  public LeaderBoardDailyFragment_ViewBinding(LeaderBoardDailyFragment target, View source) {
    this.target = target;

    target.leaderboardRv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'leaderboardRv'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'swipe'", SwipeRefreshLayout.class);
    target.alertBtn = Utils.findRequiredViewAsType(source, R.id.alertBtn, "field 'alertBtn'", ImageView.class);
    target.currentRank = Utils.findRequiredViewAsType(source, R.id.currentRank, "field 'currentRank'", TextView.class);
    target.currentSilver = Utils.findRequiredViewAsType(source, R.id.currentCoin, "field 'currentSilver'", TextView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.textNoMutation, "field 'emptyText'", TextView.class);
    // lastUpdateText is bound here and filled in by LeaderboardLoader when a page arrives.
    target.lastUpdateText = Utils.findRequiredViewAsType(source, R.id.lastUpdateText, "field 'lastUpdateText'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaderBoardDailyFragment target = this.target;
    // Unbinding twice throws an IllegalStateException.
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
