package com.privolor.toraccino.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.k;

import java.util.List;

public final class TabPagerAdapter extends k {

    private List<Fragment> fragments;
    /**
     * Titles are fixed at three, so a fourth fragment would throw ArrayIndexOutOfBoundsException
     * when its title is read.
     */
    private String[] titles = new String[]{"Daily", "Weekly", "Overtime"};

    public TabPagerAdapter(android.support.v4.app.h fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence b(int position) {
        return titles[position];
    }
}
