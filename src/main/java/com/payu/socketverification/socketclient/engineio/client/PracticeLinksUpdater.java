package com.payu.socketverification.socketclient.engineio.client;

import android.view.View;

import com.valmerix.activity.TestCourseActivity;

/**
 * The app's own UI step (an app class the shrinker put in this package, not a socket class), posted to
 * the UI thread once both practice counts of the test-course screen have answered (kind 2, the
 * only kind its callers construct): the incorrect-questions link shows when the server has such
 * questions, and the "or" row and its heading show when either link has something to practise.
 */
public final class PracticeLinksUpdater implements Runnable {
    public final Object host;
    public final int kind;

    public PracticeLinksUpdater(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            TestCourseActivity activity = (TestCourseActivity) host;
            activity.binding.incorrectQuestionsView.setVisibility(activity.hasLoaded ? View.VISIBLE : View.GONE);
            int rowVisibility = activity.hasLoaded || activity.isLoaded ? View.VISIBLE : View.GONE;
            activity.binding.llOr.setVisibility(rowVisibility);
            activity.binding.tvFromAttemptQuestion.setVisibility(rowVisibility);
        }
    }
}
