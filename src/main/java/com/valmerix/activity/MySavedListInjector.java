/*
 * Hooks the activity's inject() to the moment its context becomes available, ignoring the context
 * argument itself.
 */
package com.valmerix.activity;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class MySavedListInjector implements OnContextAvailableListener {
    public final Hilt_MySavedListActivity activity;

    public MySavedListInjector(Hilt_MySavedListActivity hilt_MySavedListActivity) {
        this.activity = hilt_MySavedListActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(android.content.Context context) {
        this.activity.inject();
    }
}
