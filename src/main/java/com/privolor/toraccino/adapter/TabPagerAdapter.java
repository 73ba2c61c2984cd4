/*
 * Serves a given list of fragments as tabs, titled from a fixed three-entry array.
 */
package com.privolor.toraccino.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * Titles are looked up by position, so the list should hold at most three fragments; position
     * 3 or higher runs past this array in getPageTitle.
     */
    private String[] titles = new String[]{"Daily", "Weekly", "Overtime"};

    public TabPagerAdapter(android.support.v4.app.FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
