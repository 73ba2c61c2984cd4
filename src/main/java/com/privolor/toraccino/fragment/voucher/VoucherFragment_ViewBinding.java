/*
 * Connects VoucherFragment's layout to its fields and its click handler. ButterKnife.bind in
 * onCreateView creates an instance. The constructor finds each required view in the inflated
 * layout, assigns it to the fragment's package-visible field, and gives the four cards a listener.
 * unbind clears the fields and listeners again and may run only once.
 */
package com.privolor.toraccino.fragment.voucher;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

/**
 * This binds VoucherFragment's views. All four cards send clicks to onViewClicked, which tells them
 * apart by view id.
 */
public class VoucherFragment_ViewBinding implements Unbinder {

    private VoucherFragment target;

    private View alfaView;
    private View indoMartView;
    private View transMartView;
    private View pulsaView;

    public VoucherFragment_ViewBinding(final VoucherFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming this description, if the layout
        // lacks the id. Every view listed here must exist in fragment_voucher.
        view = Utils.findRequiredView(source, R.id.alfaBtn, "field 'alfaBtn' and method 'onViewClicked'");
        target.alfaBtn = Utils.castView(view, R.id.alfaBtn, "field 'alfaBtn'", CardView.class);
        // Kept so that unbind can remove this card's click listener.
        alfaView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its shared flag is reset on
        // the next main-thread pass, so a quick double tap starts VoucherActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.indoMartBtn, "field 'indoMartBtn' and method 'onViewClicked'");
        target.indoMartBtn = Utils.castView(view, R.id.indoMartBtn, "field 'indoMartBtn'", CardView.class);
        indoMartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.transMartBtn, "field 'transMartBtn' and method 'onViewClicked'");
        target.transMartBtn = Utils.castView(view, R.id.transMartBtn, "field 'transMartBtn'", CardView.class);
        transMartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pulsaBtn, "field 'pulsaBtn' and method 'onViewClicked'");
        target.pulsaBtn = Utils.castView(view, R.id.pulsaBtn, "field 'pulsaBtn'", CardView.class);
        pulsaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views only need a typed field and no listener, so a lookup and a cast are
        // enough.
        target.emptyVoucher = Utils.findRequiredViewAsType(source, R.id.emptyVoucher, "field 'emptyVoucher'", LinearLayout.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VoucherFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, fragment code that uses them throws NullPointerException.
        // That includes updateVoucherButtons reached from a presenter response that arrives late.
        target.alfaBtn = null;
        target.indoMartBtn = null;
        target.transMartBtn = null;
        target.pulsaBtn = null;
        target.emptyVoucher = null;
        target.itemLayout = null;
        target.swipe = null;

        alfaView.setOnClickListener(null);
        alfaView = null;
        indoMartView.setOnClickListener(null);
        indoMartView = null;
        transMartView.setOnClickListener(null);
        transMartView = null;
        pulsaView.setOnClickListener(null);
        pulsaView = null;
    }
}
