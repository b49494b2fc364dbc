/*
 * Hides both the progress and overlay views of the ScrollChangeListener's activity. As a Runnable,
 * it can be posted to the UI thread.
 */
package com.valmerix.activity;

import android.view.View;

public final class NewCourseHideViewsRunnable implements Runnable {
    public final JoinNewCourseActivity.ScrollChangeListener listener;

    public NewCourseHideViewsRunnable(JoinNewCourseActivity.ScrollChangeListener scrollChangeListener) {
        this.listener = scrollChangeListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JoinNewCourseActivity.ScrollChangeListener scrollChangeListener = this.listener;
        scrollChangeListener.activity.binding.progressView.setVisibility(View.GONE);
        scrollChangeListener.activity.binding.overlayView.setVisibility(View.GONE);
    }
}
