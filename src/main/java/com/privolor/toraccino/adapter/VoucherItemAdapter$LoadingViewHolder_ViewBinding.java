/*
 * Connects VoucherItemAdapter.LoadingViewHolder to its layout for ButterKnife.bind. The
 * constructor finds the required progress bar by id and stores it in the holder, and unbind clears
 * it.
 */
package com.privolor.toraccino.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class VoucherItemAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
    private VoucherItemAdapter.LoadingViewHolder target;

    public VoucherItemAdapter$LoadingViewHolder_ViewBinding(VoucherItemAdapter.LoadingViewHolder target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.recycler_progressBar, "field 'progressBar'", ProgressBar.class);
    }

    public void unbind() {
        VoucherItemAdapter.LoadingViewHolder target = this.target;
        if (target == null) {
            // The first unbind nulls the target, so a repeated call throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.progressBar = null;
    }
}
