/*
 * Hosts three leaderboard pages in a ViewPagerNonSlide, with three text buttons acting as tabs.
 * onCreateView creates the daily, all-time and grand prize fragments, each given the activity. It
 * loads them into a TabPagerAdapter on the child fragment manager and opens page 0. Each button
 * moves the pager to its page and restyles all three buttons. The chosen button gets colorPrimary
 * text on its "on" drawable; the other two get white text on their "_off" drawables. weekly_btn
 * opens the all-time page and overtime_btn opens the grand prize page.
 */
package com.privolor.toraccino.fragment.leaderboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.adapter.TabPagerAdapter;
import com.privolor.toraccino.adapter.ViewPagerNonSlide;
import com.privolor.toraccino.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentLeaderboard extends BaseFragment {

    /**
     * Pages handed to TabPagerAdapter. Each index is the pager position that a button selects: 0
     * daily, 1 all-time, 2 grand prize.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private MainActivity activity;


    @BindView(R.id.daily_btn)
    TextView daily_btn;

    @BindView(R.id.weekly_btn)
    TextView weekly_btn;

    @BindView(R.id.overtime_btn)
    TextView overtime_btn;

    /**
     * Found with findViewById in onCreateView rather than bound, so the generated binding neither
     * sets it nor clears it.
     */
    ViewPagerNonSlide viewPager;

    LeaderBoardDailyFragment dailyFragment;
    LeaderBoardAllTimeFragment allTimeFragment;
    LeaderBoardChildGrandPrizeFragment grandPrizeFragment;

    public static FragmentLeaderboard newInstance(MainActivity activity) {

        FragmentLeaderboard fragment = new FragmentLeaderboard();
        fragment.activity = activity;

        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        ButterKnife.bind(this, view);

        // Initialize fragments
        dailyFragment = LeaderBoardDailyFragment.newInstance("DAILY", activity);
        allTimeFragment = LeaderBoardAllTimeFragment.newInstance("ALLTIME", activity);
        grandPrizeFragment = LeaderBoardChildGrandPrizeFragment.newInstance(activity);

        // View Pager setup
        viewPager = view.findViewById(R.id.vp_pager);
        // With a limit of 3 and only three pages, all pages' views stay alive, so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        // Cleared first because the list is a field that outlives the view. Without this, a second
        // onCreateView would append three more pages.
        fragments.clear();
        fragments.add(dailyFragment);
        fragments.add(allTimeFragment);
        fragments.add(grandPrizeFragment);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);


        daily_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);


                // Every handler sets the styles of all three buttons, so the result does not
                // depend on which tab was active before. The left, middle and right drawables
                // match each button's position.
                daily_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
                daily_btn.setBackgroundResource(R.drawable.bg_tab_left);



                weekly_btn.setBackgroundResource(R.drawable.bg_tab_middle_off);
                weekly_btn.setTextColor(getResources().getColor(R.color.white));


                overtime_btn.setBackgroundResource(R.drawable.bg_tab_right_off);
                overtime_btn.setTextColor(getResources().getColor(R.color.white));

            }

        });


        weekly_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 1 holds the all-time fragment.
                viewPager.setCurrentItem(1);



                daily_btn.setTextColor(getResources().getColor(R.color.white));
                daily_btn.setBackgroundResource(R.drawable.bg_tab_left_off);



                weekly_btn.setBackgroundResource(R.drawable.bg_tab_middle);
                weekly_btn.setTextColor(getResources().getColor(R.color.colorPrimary));


                overtime_btn.setBackgroundResource(R.drawable.bg_tab_right_off);
                overtime_btn.setTextColor(getResources().getColor(R.color.white));


            }
        });


        overtime_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Page 2 holds the grand prize fragment.
                viewPager.setCurrentItem(2);




                daily_btn.setTextColor(getResources().getColor(R.color.white));
                daily_btn.setBackgroundResource(R.drawable.bg_tab_left_off);



                weekly_btn.setBackgroundResource(R.drawable.bg_tab_middle_off);
                weekly_btn.setTextColor(getResources().getColor(R.color.white));


                overtime_btn.setBackgroundResource(R.drawable.bg_tab_right);
                overtime_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

            }
        });



        return view;
    }
}
