/*
 * Runnable that, when run, hides the scroll hint view of the category course activity reached
 * through the given scroll listener.
 */
package com.valmerix.activity;

import android.view.View;

public class HideDetailViewRunnable implements Runnable {
    public final CategoryCourseActivity.ScrollChangeListener scrollListener;

    public HideDetailViewRunnable(CategoryCourseActivity.ScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.activity.scrollHintView.setVisibility(View.GONE);
    }
}
