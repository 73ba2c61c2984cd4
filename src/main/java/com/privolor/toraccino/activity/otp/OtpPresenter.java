/*
 * Gives the login, register and verify callbacks access to OtpActivity; the constructor's cast
 * throws unless the context is an OtpActivity, and isSuccess comes from ResultStatus.
 */
package com.privolor.toraccino.activity.otp;

import android.content.Context;

import com.privolor.toraccino.base.ResultStatus;

public final class OtpPresenter extends ResultStatus {

    private Context context;
    OtpActivity activity;

    public OtpPresenter(Context context) {
        this.context = context;
        this.activity = (OtpActivity) context;
    }
}
