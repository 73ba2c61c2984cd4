package com.privolor.toraccino.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.h;
import android.support.v4.app.l;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Keeps a position-to-fragment map of the fragments this pager has instantiated.
 */
public abstract class FragmentCachePagerAdapter extends l {

    private SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentCachePagerAdapter(h fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Object a(ViewGroup container, int position) {
        Fragment f = (Fragment) super.a(container, position);
        // A later call for the same position replaces the stored entry.
        fragments.put(position, f);
        return f;
    }

    @Override
    public final void a(ViewGroup container, int position, Object object) {
        // The entry is removed before delegating, so the position leaves the map even if the
        // superclass call throws.
        fragments.remove(position);
        super.a(container, position, object);
    }
}
