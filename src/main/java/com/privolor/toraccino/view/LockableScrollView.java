/*
 * One flag, checked in both touch entry points, switches touch scrolling on or off.
 * setEnableScrolling flips the flag, and it starts enabled.
 */
package com.privolor.toraccino.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling by touch can be switched off.
 */
public class LockableScrollView extends ScrollView {
    private boolean scrollable = true;

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The check short-circuits, so when locked the superclass never sees the event and false
        // means the touch is not consumed.
        return scrollable && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while locked keeps the view from taking gestures away from its children.
        return scrollable && super.onInterceptTouchEvent(event);
    }

    public void setEnableScrolling(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
