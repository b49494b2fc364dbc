/*
 * Activity-result callback that casts the delivered object to ActivityResult and reads its result
 * code.
 */
package com.valmerix.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultHandler implements ActivityResultCallback {
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int resultCode = ((ActivityResult) obj).getResultCode();
    }
}
