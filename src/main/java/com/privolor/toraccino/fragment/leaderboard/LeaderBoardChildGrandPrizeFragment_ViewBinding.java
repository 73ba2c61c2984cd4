/*
 * Connects LeaderBoardChildGrandPrizeFragment's view fields to the views of an inflated layout and
 * later clears them. The constructor looks up each view by ID in the source view and assigns it,
 * failing at once if an ID is missing or the view has another type. unbind nulls the same fields
 * so the fragment no longer holds those views. An instance can be unbound only once.
 */
package com.privolor.toraccino.fragment.leaderboard;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks a cleared binding.
 */
public class LeaderBoardChildGrandPrizeFragment_ViewBinding implements Unbinder {
  private LeaderBoardChildGrandPrizeFragment target;

  public LeaderBoardChildGrandPrizeFragment_ViewBinding(LeaderBoardChildGrandPrizeFragment target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the view is absent or of the
    // wrong class.
    target.leaderboardRv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'leaderboardRv'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'swipe'", SwipeRefreshLayout.class);
    target.alertBtn = Utils.findRequiredViewAsType(source, R.id.alertBtn, "field 'alertBtn'", ImageView.class);
    target.currentRank = Utils.findRequiredViewAsType(source, R.id.currentRank, "field 'currentRank'", TextView.class);
    target.currentSilver = Utils.findRequiredViewAsType(source, R.id.currentCoin, "field 'currentSilver'", TextView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.textNoMutation, "field 'emptyText'", TextView.class);
    target.dailyPrizeBtn = Utils.findRequiredViewAsType(source, R.id.dailyPrizeBtn, "field 'dailyPrizeBtn'", TextView.class);
    target.grandPrizeBtn = Utils.findRequiredViewAsType(source, R.id.grandPrizeBtn, "field 'grandPrizeBtn'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", LinearLayout.class);
    target.currentLayout = Utils.findRequiredViewAsType(source, R.id.currentLayout, "field 'currentLayout'", LinearLayout.class);
    target.choicePrizeLayout = Utils.findRequiredViewAsType(source, R.id.choicePrizeLayout, "field 'choicePrizeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeaderBoardChildGrandPrizeFragment target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and then cleared before the fields are nulled, so any later call
    // fails the check above.
    this.target = null;

    target.leaderboardRv = null;
    target.swipe = null;
    target.alertBtn = null;
    target.currentRank = null;
    target.currentSilver = null;
    target.emptyText = null;
    target.dailyPrizeBtn = null;
    target.grandPrizeBtn = null;
    target.headerLayout = null;
    target.currentLayout = null;
    target.choicePrizeLayout = null;
  }
}
