/*
 * Runnable that, when run, hides two views of the category course activity reached through the
 * given scroll listener: the scroll hint view and the scroll overlay view.
 */
package com.valmerix.activity;

import android.view.View;

public class HideViewsRunnable implements Runnable {
    public final CategoryCourseActivity.ScrollChangeListener scrollListener;

    public HideViewsRunnable(CategoryCourseActivity.ScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void run() {
        CategoryCourseActivity.ScrollChangeListener listener = this.scrollListener;
        listener.activity.scrollHintView.setVisibility(View.GONE);
        listener.activity.scrollOverlayView.setVisibility(View.GONE);
    }
}
