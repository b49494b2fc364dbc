/*
 * Runs dependency injection for an activity once its context becomes available, choosing one of
 * two paths by an integer mode fixed at construction. Mode 0 hands off to
 * BaseInjectActivity.inject(), which keeps its own once-only flag. Every other mode treats the
 * activity as a Hilt_CongratulationScreenActivity and injects it directly here.
 */
package com.valmerix.activity;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.ui.activities.CongratulationComponent;
import com.valmerix.ui.activities.CongratulationScreenActivity;
import com.valmerix.ui.activities.Hilt_CongratulationScreenActivity;

public final class ActivityInjectListener implements OnContextAvailableListener {
    /**
     * Mode 0 requires the activity to be a BaseInjectActivity and any other value requires a
     * Hilt_CongratulationScreenActivity, or the cast in onContextAvailable throws
     * ClassCastException.
     */
    public final int mode;
    public final AppCompatActivity activity;

    public ActivityInjectListener(AppCompatActivity appCompatActivity, int i) {
        this.mode = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onContextAvailable(android.content.Context componentActivity) {
        switch (this.mode) {
            case 0:
                ((BaseInjectActivity) this.activity).inject();
                return;
            default:
                Hilt_CongratulationScreenActivity hilt_CongratulationScreenActivity = (Hilt_CongratulationScreenActivity) this.activity;
                // The flag is set before the component is fetched, so a repeated callback returns
                // at once; getClass() throws NullPointerException if the component is null.
                if (!hilt_CongratulationScreenActivity.injected) {
                    hilt_CongratulationScreenActivity.injected = true;
                    CongratulationComponent congratulationComponent = (CongratulationComponent) hilt_CongratulationScreenActivity.generatedComponent();
                    CongratulationScreenActivity congratulationScreenActivity = (CongratulationScreenActivity) hilt_CongratulationScreenActivity;
                    congratulationComponent.getClass();
                    return;
                }
                return;
        }
    }
}
