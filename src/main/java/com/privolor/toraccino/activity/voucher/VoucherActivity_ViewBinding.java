/*
 * Binds the ten view fields of VoucherActivity to views found by id inside a source view, and
 * clears them on unbind. The constructor assigns each field in turn. unbind drops its reference to
 * the activity and then nulls the same ten fields. The quoted field names appear in the error
 * raised when a required view is missing or has another type.
 */
package com.privolor.toraccino.activity.voucher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class VoucherActivity_ViewBinding implements Unbinder {
    private VoucherActivity target;

    public VoucherActivity_ViewBinding(VoucherActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in source with the stated class. If one fails,
        // binding stops at that field and the fields after it stay unset.
        target.voucherItemRec = Utils.findRequiredViewAsType(source, R.id.voucherItem, "field 'voucherItemRec'", RecyclerView.class);
        target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberLayout, "field 'phoneNumberLayout'", RelativeLayout.class);
        target.logoVoucher = Utils.findRequiredViewAsType(source, R.id.logoVoucher, "field 'logoVoucher'", ImageView.class);
        target.logoProvider = Utils.findRequiredViewAsType(source, R.id.logoProvider, "field 'logoProvider'", ImageView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
        target.statusItem = Utils.findRequiredViewAsType(source, R.id.statusItem, "field 'statusItem'", TextView.class);
        target.username_txt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'username_txt'", TextView.class);
        target.voucherTnc = Utils.findRequiredViewAsType(source, R.id.voucherTnc, "field 'voucherTnc'", LinearLayout.class);
        target.pulsaTnc = Utils.findRequiredViewAsType(source, R.id.pulsaTnc, "field 'pulsaTnc'", LinearLayout.class);
        target.howToVoucher = Utils.findRequiredViewAsType(source, R.id.howToVoucher, "field 'howToVoucher'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VoucherActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voucherItemRec = null;
        target.phoneNumberLayout = null;
        target.logoVoucher = null;
        target.logoProvider = null;
        target.phoneNumber = null;
        target.statusItem = null;
        target.username_txt = null;
        target.voucherTnc = null;
        target.pulsaTnc = null;
        target.howToVoucher = null;
    }
}
