/*
 * Keeps a position-keyed record of the fragments a state pager currently holds. Each page is added
 * once the superclass hands back its fragment, and removed before the superclass destroys it.
 * Subclasses still supply the pages themselves, as the superclass requires.
 */
package com.privolor.toraccino.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class FragmentCachePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds only instantiated pages: put runs after super.instantiateItem, and remove runs before
     * super.destroyItem.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentCachePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Final so a subclass cannot bypass the bookkeeping; the cast assumes every page object is a
     * Fragment.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
