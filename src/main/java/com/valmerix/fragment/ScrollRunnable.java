package com.valmerix.fragment;

import android.view.View;

/** Scrolls the explore screen to its end, where the join button of the chosen courses sits. */
public final class ScrollRunnable implements Runnable {
    public final ExploreCourseFragment fragment;

    public ScrollRunnable(ExploreCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.binding.mScroll.fullScroll(View.FOCUS_DOWN);
        }
    }
}
