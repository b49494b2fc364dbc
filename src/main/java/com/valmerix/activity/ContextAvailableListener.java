package com.valmerix.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects a HiltBaseActivity2 once its context is available (mode 0, the only mode in use).
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    private final HiltBaseActivity2 activity;
    private final int mode;

    public ContextAvailableListener(HiltBaseActivity2 activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag limits injection to one run; the component declares nothing to inject.
        if (mode == 0 && !activity.injected) {
            activity.injected = true;
            activity.generatedComponent().getClass();
        }
    }
}
