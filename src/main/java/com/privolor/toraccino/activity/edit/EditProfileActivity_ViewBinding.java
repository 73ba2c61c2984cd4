/*
 * Connects EditProfileActivity's @BindView fields to views of the inflated layout. The constructor
 * looks up each id under source and assigns the typed view to the matching field, and unbind
 * clears them again. ButterKnife.bind(this) in the activity's onCreate creates this object, so the
 * activity's fields are only usable after that call.
 */
package com.privolor.toraccino.activity.edit;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
    private EditProfileActivity target;

    public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view has
        // another type, so the layout must hold all ten ids.
        target.emailEdt = Utils.findRequiredViewAsType(source, R.id.emailEdt, "field 'emailEdt'", EditText.class);
        target.fullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'fullName'", EditText.class);
        target.addressEdt = Utils.findRequiredViewAsType(source, R.id.addressEdt, "field 'addressEdt'", EditText.class);
        target.subDisEdt = Utils.findRequiredViewAsType(source, R.id.subDisEdt, "field 'subDisEdt'", EditText.class);
        target.districtEdt = Utils.findRequiredViewAsType(source, R.id.districtEdt, "field 'districtEdt'", EditText.class);
        target.cityEdt = Utils.findRequiredViewAsType(source, R.id.cityEdt, "field 'cityEdt'", EditText.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
        target.postEdt = Utils.findRequiredViewAsType(source, R.id.postEdt, "field 'postEdt'", EditText.class);
        target.provinceEdt = Utils.findRequiredViewAsType(source, R.id.provinceEdt, "field 'provinceEdt'", EditText.class);
        target.saveEditBtn = Utils.findRequiredViewAsType(source, R.id.saveEdit, "field 'saveEditBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditProfileActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailEdt = null;
        target.fullName = null;
        target.addressEdt = null;
        target.subDisEdt = null;
        target.districtEdt = null;
        target.cityEdt = null;
        target.phoneNumber = null;
        target.postEdt = null;
        target.provinceEdt = null;
        target.saveEditBtn = null;
    }
}
