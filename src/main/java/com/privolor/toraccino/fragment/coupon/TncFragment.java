/*
 * Displays the static terms layout for the coupon screen. The owning CouponActivity is stored in a
 * field by newInstance, not in fragment arguments, so only instances built through newInstance
 * have it set.
 */
package com.privolor.toraccino.fragment.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.coupon.CouponActivity;

public final class TncFragment extends Fragment {

    CouponActivity activity;

    public static TncFragment newInstance(CouponActivity activity) {
        TncFragment f = new TncFragment();
        f.activity = activity;
        return f;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tnc, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
