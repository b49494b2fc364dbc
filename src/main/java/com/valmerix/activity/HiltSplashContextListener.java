/*
 * Forwards the context-available event to the splash activity's inject() method; the context
 * argument itself is never used.
 */
package com.valmerix.activity;

import androidx.activity.ComponentActivity;

public final class HiltSplashContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_SplashScreenActivity activity;
    public HiltSplashContextListener(Hilt_SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(android.content.Context componentActivity) {
        this.activity.inject();
    }
}
