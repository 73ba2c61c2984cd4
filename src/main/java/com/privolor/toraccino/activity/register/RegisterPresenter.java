/*
 * Gives RegistrationCallback the registering activity, whose views and methods it drives, plus the
 * inherited isSuccess status check.
 */
package com.privolor.toraccino.activity.register;

import android.content.Context;

import com.privolor.toraccino.base.ResultStatus;

public final class RegisterPresenter extends ResultStatus {

    private Context context;
    RegisterActivity activity;

    public RegisterPresenter(Context context) {
        this.context = context;
        activity = (RegisterActivity) context;
    }
}
