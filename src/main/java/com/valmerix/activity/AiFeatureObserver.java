/*
 * Re-enables submit on AiMoreFeatureActivity for every emitted value and, when the value is true,
 * also shows the still-working state.
 */
package com.valmerix.activity;

import androidx.lifecycle.Observer;

public final class AiFeatureObserver implements Observer {
    public final AiMoreFeatureActivity activity;

    public AiFeatureObserver(AiMoreFeatureActivity aiMoreFeatureActivity) {
        this.activity = aiMoreFeatureActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value throws NullPointerException when unboxed.
        Boolean bool = (Boolean) obj;
        this.activity.submitEnabled = true;
        if (bool.booleanValue()) {
            this.activity.showStillWorking();
        }
    }
}
