/*
 * Calls inject() on the Hilt base activity once the activity's context becomes available.
 * Hilt_DocViewerActivity registers this listener in its constructor, and inject() guards itself
 * with a flag, so a repeated callback has no further effect.
 */
package com.valmerix.contentLearn;

import androidx.activity.ComponentActivity;

public final class DocViewerContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_DocViewerActivity activity;

    public DocViewerContextListener(Hilt_DocViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(android.content.Context componentActivity) {
        activity.inject();
    }
}
