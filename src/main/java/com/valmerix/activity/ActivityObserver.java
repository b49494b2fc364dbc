/*
 * Forwards LiveData changes to one of two screens, picked by kind: kind 0 treats the value as a
 * Boolean loader state for AiMoreFeatureActivity, and any other kind treats it as ContentDetails
 * for ContentDisplayActivity. The activity passed in must match the kind, or the casts throw
 * ClassCastException.
 */
package com.valmerix.activity;

import android.view.View;
import androidx.lifecycle.Observer;

import com.valmerix.contentLearn.model.ContentDetails;

public final class ActivityObserver implements Observer {
    // Selects which screen's handler this observer forwards to
    public final int kind;
    public final BaseActivity activity;

    public ActivityObserver(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                bool.toString();
                // A true value hides both loading views, while false leaves them shown. Either way
                // every observer this activity registered on the loader state is then removed, so
                // only the first change is handled.
                if (bool.booleanValue()) {
                    ((AiMoreFeatureActivity) baseActivity).getBinding().loadingLayout.setVisibility(View.GONE);
                    ((AiMoreFeatureActivity) baseActivity).getBinding().loadingOverlay.setVisibility(View.GONE);
                }
                ((AiMoreFeatureActivity) baseActivity).getAskAiViewModel().getGetLoaderState().removeObservers((AiMoreFeatureActivity) baseActivity);
                return;
            default:
                ContentDisplayActivity.onContentDetailsLoaded((ContentDisplayActivity) baseActivity, (ContentDetails) obj);
                return;
        }
    }
}
