/*
 * Lifecycle observer whose kind picks one of three reactions on its target. Kind 0 clears an
 * AskAiFragment's pending practice-test flag and dismisses its progress dialog once the value is
 * true. Kind 1 sets an AiMoreFeatureActivity's submitEnabled and calls showStillWorking when the
 * value is true. Any other kind forwards the value as ContentDetails to a ContentDisplay_old.
 */
package com.valmerix.Course.fragments;

import androidx.lifecycle.Observer;

import com.valmerix.activity.AiMoreFeatureActivity;
import com.valmerix.contentLearn.ContentDisplay_old;
import com.valmerix.contentLearn.model.ContentDetails;

public final class CourseTargetObserver implements Observer {
    public final Object target;
    public final int kind;

    @Override
    public final void onChanged(Object object) {

        switch (kind) {
            case 0:
                // A false value leaves the pending flag set and the dialog shown.
                if (((Boolean) object)) {
                    AskAiFragment askAi = (AskAiFragment) target;
                    askAi.practiceTestPending = false;
                    askAi.dismissProgressDialog();
                }
                break;
            case 1:
                Boolean enabled = (Boolean) object;
                AiMoreFeatureActivity activity = (AiMoreFeatureActivity) target;
                // submitEnabled becomes true for both true and false values, before the check
                // below.
                activity.submitEnabled = true;
                if (enabled) {
                    activity.showStillWorking();
                }
                break;
            // For any kind other than 0 or 1, the target must be a ContentDisplay_old and the
            // value a ContentDetails, or the casts throw.
            default:
                ((ContentDisplay_old) target).getContentResponse((ContentDetails) object);
                break;
        }
    }

    public CourseTargetObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
