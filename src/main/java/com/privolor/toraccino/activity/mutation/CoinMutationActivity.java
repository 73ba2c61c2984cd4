/*
 * Shows coin history as two fragment pages in a pager and switches between them with two tab-like
 * buttons. The order of the fragment list fixes each page's index. Each button's listener moves
 * the pager and restyles both buttons, so the active one gets white text on its "on" background
 * and the other gets primary-coloured text on its "off" background.
 */
package com.privolor.toraccino.activity.mutation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.adapter.TabPagerAdapter;
import com.privolor.toraccino.adapter.ViewPagerNonSlide;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.fragment.coinhistory.CoinHistoryFragment;
import com.privolor.toraccino.fragment.coinhistory.CoinHistoryGainFragment;

import java.util.ArrayList;
import java.util.List;

public class CoinMutationActivity extends BaseActivity {

    @BindView(R.id.dec_btn)
    TextView dec_btn ;

    @BindView(R.id.add_btn)
    TextView add_btn ;

    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.viewPager)
    ViewPagerNonSlide viewPager ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutation);
        ButterKnife.bind(this);

        setToolbarTitle("Riwayat Koin");
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
        fragments.clear();
        // Index 0 is the GAIN page and index 1 the LOSS page; the add and dec listeners below rely
        // on this order.
        fragments.add(CoinHistoryGainFragment.newInstance(this, "GAIN"));
        fragments.add(CoinHistoryFragment.newInstance(this, "LOSS"));

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));

        // Both listeners set all four properties, so the two buttons always end in opposite states
        // whichever one was active before.
        add_btn.setOnClickListener(view -> {
            viewPager.setCurrentItem(0);
            add_btn.setTextColor(getResources().getColor(R.color.white));
            add_btn.setBackgroundResource(R.drawable.bg_tab_left_on_profile);
            dec_btn.setBackgroundResource(R.drawable.bg_tab_right_off_profile);
            dec_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

        });

        dec_btn.setOnClickListener(view -> {
            viewPager.setCurrentItem(1);
            add_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            add_btn.setBackgroundResource(R.drawable.bg_tab_left_off_profile);
            dec_btn.setBackgroundResource(R.drawable.bg_tab_right_on_profile);
            dec_btn.setTextColor(getResources().getColor(R.color.white));

        });

    }
}
