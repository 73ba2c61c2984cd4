/*
 * Connects AccountFragment to its inflated layout. The constructor finds each view by id, casts it
 * to the field's type, assigns it to the fragment, and gives five clickable views a debounced
 * listener that forwards to onViewClicked. unbind reverses this by nulling the fragment's fields
 * and detaching every listener. It must be called at most once.
 */
package com.privolor.toraccino.fragment.account;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings were already cleared.
   */
  private AccountFragment target;

  /**
   * These view references are kept only so unbind can remove their listeners.
   */
  private View goldBtnView;

  private View editBtnView;

  private View settingBtnView;

  private View couponLayoutView;

  private View signOutView;

  /**
   * findRequiredView throws when the id is absent from the layout, and castView throws when the
   * view is not of the given class. The description string is used in the error message, so a
   * layout change shows up here as a clear failure.
   */
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gold_btn, "field 'gold_btn' and method 'onViewClicked'");
    target.gold_btn = Utils.castView(view, R.id.gold_btn, "field 'gold_btn'", LinearLayout.class);
    goldBtnView = view;
    // Every listener forwards to onViewClicked, which dispatches on the view id.
    // DebouncingOnClickListener ignores further clicks until the main thread has run its queued
    // re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'edit_btn' and method 'onViewClicked'");
    target.edit_btn = Utils.castView(view, R.id.edit_btn, "field 'edit_btn'", TextView.class);
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four text views are display-only: they are assigned to the fragment but get no click
    // listener.
    target.phoneId = Utils.findRequiredViewAsType(source, R.id.phone_id_txt, "field 'phoneId'", TextView.class);
    target.memberId = Utils.findRequiredViewAsType(source, R.id.member_id_txt, "field 'memberId'", TextView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'usernameTxt'", TextView.class);
    target.numCouponTxt = Utils.findRequiredViewAsType(source, R.id.numCouponTxt, "field 'numCouponTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'setting_btn' and method 'onViewClicked'");
    target.setting_btn = Utils.castView(view, R.id.setting_btn, "field 'setting_btn'", LinearLayout.class);
    settingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.couponLayout, "field 'couponLayout' and method 'onViewClicked'");
    target.couponLayout = Utils.castView(view, R.id.couponLayout, "field 'couponLayout'", CardView.class);
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sign-out is a click target only. The fragment has no field for it, so this binding keeps the
    // sole reference.
    view = Utils.findRequiredView(source, R.id.signOut, "method 'onViewClicked'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gold_btn = null;
    target.edit_btn = null;
    target.phoneId = null;
    target.memberId = null;
    target.usernameTxt = null;
    target.numCouponTxt = null;
    target.setting_btn = null;
    target.couponLayout = null;

    goldBtnView.setOnClickListener(null);
    goldBtnView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    settingBtnView.setOnClickListener(null);
    settingBtnView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
  }
}
