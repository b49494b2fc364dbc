/*
 * A ViewPager that handles swipes and key-driven paging only while swipeEnabled is true. Otherwise
 * its touch and key handlers return false without acting. The field starts false, so gesture
 * paging stays off until setSwipeEnabled(true) is called, while the inherited setCurrentItem still
 * changes pages from code.
 */
package com.valmerix.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerNonSwipable extends ViewPager {
    public boolean swipeEnabled;

    public ViewPagerNonSwipable(Context context) {
        super(context);
    }

    public ViewPagerNonSwipable(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean executeKeyEvent(KeyEvent keyEvent) {
        if (this.swipeEnabled) {
            return super.executeKeyEvent(keyEvent);
        }
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.swipeEnabled) {
            return super.onTouchEvent(motionEvent);
        }
        return false;
    }

    public void setSwipeEnabled(boolean isSwipeEnable) {
        this.swipeEnabled = isSwipeEnable;
    }
}
