/*
 * Holds the VoucherActivity that the order and coin callbacks call back into.
 */
package com.privolor.toraccino.activity.voucher;

import com.privolor.toraccino.base.ResultStatus;

public final class VoucherPresenter extends ResultStatus {
    VoucherActivity activity;

    public VoucherPresenter(VoucherActivity context) {
        activity = context;
    }

}
