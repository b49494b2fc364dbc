/*
 * Hides only the progress view of the ScrollChangeListener's activity. overlayView is left as it
 * is.
 */
package com.valmerix.activity;

import android.view.View;

public final class NewCourseHideProgressRunnable implements Runnable {
    public final JoinNewCourseActivity.ScrollChangeListener listener;

    public NewCourseHideProgressRunnable(JoinNewCourseActivity.ScrollChangeListener scrollChangeListener) {
        this.listener = scrollChangeListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.activity.binding.progressView.setVisibility(View.GONE);
    }
}
