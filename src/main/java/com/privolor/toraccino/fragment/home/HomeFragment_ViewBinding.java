/*
 * Connects HomeFragment's annotated fields to views in the inflated layout; ButterKnife.bind in
 * onCreateView locates this class by its name. The constructor looks up each required view by ID
 * and casts it to the field's type. unbind drops the fragment reference and nulls every field it
 * set, and a second call throws because the reference is already gone.
 */
package com.privolor.toraccino.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smarteist.autoimageslider.IndicatorView.PageIndicatorView;
import com.smarteist.autoimageslider.SliderView;
import com.privolor.toraccino.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each lookup fails with an error naming the quoted field when the layout lacks that ID or the
   * view has another type, so layout IDs and field types must stay in step with HomeFragment.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'imageSlider'", SliderView.class);
    target.slideIndicator = Utils.findRequiredViewAsType(source, R.id.slideIndicator, "field 'slideIndicator'", PageIndicatorView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressSlider, "field 'progressBar'", ProgressBar.class);
    target.miniGameBtn = Utils.findRequiredViewAsType(source, R.id.miniGameBtn, "field 'miniGameBtn'", ImageView.class);
    target.liveQuiz = Utils.findRequiredViewAsType(source, R.id.liveQuiz, "field 'liveQuiz'", ImageView.class);
    target.liveCountdown = Utils.findRequiredViewAsType(source, R.id.liveCountDown, "field 'liveCountdown'", TextView.class);
    target.flashCountDown = Utils.findRequiredViewAsType(source, R.id.flashCountdown, "field 'flashCountDown'", TextView.class);
    target.flashBtn = Utils.findRequiredViewAsType(source, R.id.flashBtn, "field 'flashBtn'", ImageView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The cleared target marks this binding as used up, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSlider = null;
    target.slideIndicator = null;
    target.progressBar = null;
    target.miniGameBtn = null;
    target.liveQuiz = null;
    target.liveCountdown = null;
    target.flashCountDown = null;
    target.flashBtn = null;
    target.swipe = null;
  }
}
