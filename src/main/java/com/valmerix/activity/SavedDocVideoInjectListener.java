/*
 * Calls inject on Hilt_SavedDocVideoActivity once ComponentActivity reports its context available
 * during creation. The injected fields are then set before the rest of onCreate runs.
 */
package com.valmerix.activity;

import androidx.activity.ComponentActivity;

/**
 * Performs Hilt injection at context availability for SavedDocVideoActivity.
 */
public final class SavedDocVideoInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    private final Hilt_SavedDocVideoActivity activity;

    public SavedDocVideoInjectListener(Hilt_SavedDocVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(android.content.Context componentActivity) {
        activity.inject();
    }
}
