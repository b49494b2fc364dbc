/*
 * Receives an activity result, reads its result code into a local and then returns, so the
 * callback has no other effect.
 */
package com.valmerix.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultListener implements ActivityResultCallback<ActivityResult> {

    @Override
    public final void onActivityResult(ActivityResult result) {
        int status = result.getResultCode();
    }
}
