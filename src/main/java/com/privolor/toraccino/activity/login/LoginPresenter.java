/*
 * Gives LoginCallback a way back to the login screen: the constructor casts its Context to
 * LoginActivity, so any other Context throws ClassCastException.
 */
package com.privolor.toraccino.activity.login;

import android.content.Context;

import com.privolor.toraccino.base.ResultStatus;

public final class LoginPresenter extends ResultStatus {
    LoginActivity activity;
    private Context context;

    public LoginPresenter(Context context) {
        this.context = context;
        this.activity = (LoginActivity)context;
    }
}
