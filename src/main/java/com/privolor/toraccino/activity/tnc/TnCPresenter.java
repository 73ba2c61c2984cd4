/*
 * Keeps the creating context cast to TnCActivity so that TnCCallback can reach the WebView; any
 * other context type throws ClassCastException.
 */
package com.privolor.toraccino.activity.tnc;

import android.content.Context;

import com.privolor.toraccino.base.ResultStatus;

public final class TnCPresenter extends ResultStatus {
    private Context context;
    TnCActivity activity;

    public TnCPresenter(Context context) {
        this.context = context;
        this.activity = (TnCActivity) context;
    }
}
