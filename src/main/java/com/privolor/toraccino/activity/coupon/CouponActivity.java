/*
 * Builds a two-page pager whose pages change only through the two tab views, because
 * ViewPagerNonSlide turns swiping off in its constructor.
 */
package com.privolor.toraccino.activity.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privolor.toraccino.R;
import com.privolor.toraccino.adapter.TabPagerAdapter;
import com.privolor.toraccino.adapter.ViewPagerNonSlide;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.fragment.coupon.TncFragment;
import com.privolor.toraccino.fragment.couponlist.CouponListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Host of the coupon screens opened from the account page: page 0 is the coupon list (couponTab),
 * page 1 the coupon terms (tncTab).
 */
public class CouponActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setToolbarTitle("Kupon");
        // Declared final so the two click lambdas below can capture it.
        final ViewPagerNonSlide viewPager = findViewById(R.id.viewPager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CouponListFragment.newInstance(this));
        fragments.add(TncFragment.newInstance(this));
        // The order of the adds fixes page indexes 0 and 1, which the tab listeners below rely on;
        // reordering the list swaps what each tab shows.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        findViewById(R.id.couponTab).setOnClickListener(view -> viewPager.setCurrentItem(0));
        findViewById(R.id.tncTab).setOnClickListener(view -> viewPager.setCurrentItem(1));
    }
}
