/*
 * Serves pager pages straight from the public fragments list, so page n is fragments.get(n). The
 * list starts empty, so the pager shows no pages until fragments are added to it.
 */
package com.privolor.toraccino.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class FragmentListPagerAdapter extends FragmentCachePagerAdapter {
    public final List<Fragment> fragments = new ArrayList<Fragment>();


    public FragmentListPagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
