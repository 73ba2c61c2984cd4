/*
 * Keeps the context and the same object cast to EditProfileActivity, which the activity's
 * callbacks read; any other context fails the cast.
 */
package com.privolor.toraccino.activity.edit;

import android.content.Context;

import com.privolor.toraccino.base.ResultStatus;

public final class EditProfilePresenter extends ResultStatus {

    private Context context;
    EditProfileActivity activity;

    public EditProfilePresenter(Context context) {
        this.context = context;
        activity = (EditProfileActivity) context;
    }

}
