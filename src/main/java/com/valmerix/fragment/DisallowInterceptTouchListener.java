/*
 * On every touch, stops the parent from intercepting the gesture, and returns false so the view
 * still handles it.
 */
package com.valmerix.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class DisallowInterceptTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
