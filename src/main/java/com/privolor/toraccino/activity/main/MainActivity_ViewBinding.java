/*
 * Binds MainActivity's view fields to the views found under a root view, and clears them again.
 * The constructor must run once the layout holding all twelve ids has been inflated under source.
 * Each lookup is required, and ButterKnife throws if a view is missing or has the wrong type.
 * unbind nulls the same twelve fields and forgets the target, so a second unbind throws.
 */
package com.privolor.toraccino.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.privolor.toraccino.R;
import com.privolor.toraccino.adapter.MainViewPager;

/**
 * Assigns each view field of MainActivity from source through Utils.findRequiredViewAsType, keyed
 * by a layout id and a text naming the field it fills.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The pager is fetched as the app's own MainViewPager type, unlike the plain ViewPager used
    // for the onboarding pager below.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MainViewPager.class);
    target.gold_txt = Utils.findRequiredViewAsType(source, R.id.gold_txt, "field 'gold_txt'", TextView.class);
    target.silver_txt = Utils.findRequiredViewAsType(source, R.id.silver_txt, "field 'silver_txt'", TextView.class);
    target.more_silver_btn = Utils.findRequiredViewAsType(source, R.id.more_silver_btn, "field 'more_silver_btn'", LinearLayout.class);
    target.redeem_gold_btn = Utils.findRequiredViewAsType(source, R.id.redeem_gold_btn, "field 'redeem_gold_btn'", LinearLayout.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    // The onboarding layout is looked up under the id firt_login, spelled as the layout spells it.
    target.onboardingLayout = Utils.findRequiredViewAsType(source, R.id.firt_login, "field 'onboardingLayout'", LinearLayout.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
    target.viewPagerOnboarding = Utils.findRequiredViewAsType(source, R.id.viewPagerOnBoard, "field 'viewPagerOnboarding'", ViewPager.class);
    target.sliderDotsPanel = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'sliderDotsPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared before the views are released through
    // the local.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.gold_txt = null;
    target.silver_txt = null;
    target.more_silver_btn = null;
    target.redeem_gold_btn = null;
    target.bottomNavigation = null;
    target.onboardingLayout = null;
    target.main_layout = null;
    target.next = null;
    target.skip = null;
    target.viewPagerOnboarding = null;
    target.sliderDotsPanel = null;
  }
}
