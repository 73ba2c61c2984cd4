package com.privolor.toraccino.adapter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * MainViewPager with swipe paging always off; pages change only from code.
 */
public class ViewPagerNonSlide extends MainViewPager {

    public ViewPagerNonSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPagingEnabled(false);
    }
}
