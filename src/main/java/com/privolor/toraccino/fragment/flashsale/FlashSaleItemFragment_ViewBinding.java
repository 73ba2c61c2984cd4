/*
 * Binds FlashSaleItemFragment's three view fields from the inflated layout when ButterKnife.bind
 * runs in onCreateView.
 */
package com.privolor.toraccino.fragment.flashsale;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class FlashSaleItemFragment_ViewBinding implements Unbinder {
  private FlashSaleItemFragment target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has another type, so the
   * fields are non-null once binding returns.
   */
  public FlashSaleItemFragment_ViewBinding(FlashSaleItemFragment target, View paramView) {
    this.target = target;
    target.flashItemRecycler = Utils.findRequiredViewAsType(paramView, R.id.flashItemRecycler,
        "field 'flashItemRecycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(paramView, R.id.swipeRefresh, "field 'swipe'",
        SwipeRefreshLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(paramView, R.id.textNoMutation,
        "field 'emptyText'", TextView.class);
  }

  public void unbind() {
  }
}
