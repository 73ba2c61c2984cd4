/*
 * Connects CoinMutationActivity's three view fields to views in the given root and clears them
 * again on unbind.
 */
package com.privolor.toraccino.activity.mutation;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;
import com.privolor.toraccino.adapter.ViewPagerNonSlide;

public class CoinMutationActivity_ViewBinding implements Unbinder {
  private CoinMutationActivity target;

  public CoinMutationActivity_ViewBinding(CoinMutationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout change fails at bind time rather than later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerNonSlide.class);
    target.dec_btn = Utils.findRequiredViewAsType(source, R.id.dec_btn, "field 'dec_btn'", TextView.class);
    target.add_btn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'add_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinMutationActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dec_btn = null;
    target.add_btn = null;
  }
}
