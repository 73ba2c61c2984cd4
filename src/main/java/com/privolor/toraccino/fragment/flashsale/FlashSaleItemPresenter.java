/*
 * Carries the fragment reference that the item-list and join callbacks report to, plus the
 * inherited isSuccess.
 */
package com.privolor.toraccino.fragment.flashsale;

import com.privolor.toraccino.base.ResultStatus;

public final class FlashSaleItemPresenter extends ResultStatus {
    FlashSaleItemFragment fragment;

    public FlashSaleItemPresenter(FlashSaleItemFragment fragment) {
        this.fragment = fragment;
    }

}
