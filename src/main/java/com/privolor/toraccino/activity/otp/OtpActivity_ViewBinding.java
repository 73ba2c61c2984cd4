/*
 * Connects OtpActivity's view fields to the layout and routes clicks on the confirm button to
 * otpSendRequest. The click listener is a debouncing one, so repeat clicks are dropped until the
 * main thread's next pass, on top of the activity's own two-second guard. unbind clears every
 * field, removes that listener and can be called only once.
 */
package com.privolor.toraccino.activity.otp;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.goodiebag.pinview.Pinview;
import com.privolor.toraccino.R;

public class OtpActivity_ViewBinding implements Unbinder {
  private OtpActivity target;

  private View buttonView;

  public OtpActivity_ViewBinding(OtpActivity target, View source) {
    this.target = target;

    target.otpEdit = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'otpEdit'", Pinview.class);
    View view;
    // A single lookup serves both the field and the click method, so the error message names both
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.otp_button, "field 'buttonOtpLogin' and method 'otpSendRequest'");
    target.buttonOtpLogin = Utils.castView(view, R.id.otp_button, "field 'buttonOtpLogin'", TextView.class);
    // The button view is kept here so unbind can detach its listener after the target's fields are
    // cleared.
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.otpSendRequest();
      }
    });
    target.resendOtp = Utils.findRequiredViewAsType(source, R.id.resendOtp, "field 'resendOtp'", TextView.class);
    target.reInputPhone = Utils.findRequiredViewAsType(source, R.id.reInputPhone, "field 'reInputPhone'", TextView.class);
    target.danaPage = Utils.findRequiredViewAsType(source, R.id.danaPage, "field 'danaPage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpEdit = null;
    target.buttonOtpLogin = null;
    target.resendOtp = null;
    target.reInputPhone = null;
    target.danaPage = null;

    // Removing the listener stops a late click from calling otpSendRequest on an activity whose
    // fields are already null.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
