/*
 * Binds FlashSaleWinnerFragment's list, swipe layout and empty text from the inflated layout
 * during ButterKnife.bind.
 */
package com.privolor.toraccino.fragment.flashsale;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class FlashSaleWinnerFragment_ViewBinding implements Unbinder {
  private FlashSaleWinnerFragment target;

  /**
   * Each lookup throws when the id is absent or the view type differs, so all three fields are
   * non-null once the constructor returns.
   */
  public FlashSaleWinnerFragment_ViewBinding(FlashSaleWinnerFragment target, View paramView) {
    this.target = target;
    target.winnerListRv = Utils.findRequiredViewAsType(paramView, R.id.recyclerview, "field 'winnerListRv'",
        RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(paramView, R.id.swipeRefresh, "field 'swipe'",
        SwipeRefreshLayout.class);
    target.textStatusNoWinner = Utils.findRequiredViewAsType(paramView, R.id.textNoWinner,
        "field 'textStatusNoWinner'", TextView.class);
  }

  /**
   * Nothing is cleared on unbind, so the fragment keeps its view references.
   */
  public void unbind() {
  }
}
