/*
 * Calls inject on the given HiltSplashBaseActivity when ComponentActivity reports its context
 * available during creation; the context argument is ignored.
 */
package com.valmerix.activity;

import androidx.activity.ComponentActivity;

/**
 * Performs injection when the context becomes available.
 */
public final class InjectOnAttachListener implements androidx.activity.contextaware.OnContextAvailableListener {
    private final HiltSplashBaseActivity activity;

    public InjectOnAttachListener(HiltSplashBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(android.content.Context context) {
        activity.inject();
    }
}
