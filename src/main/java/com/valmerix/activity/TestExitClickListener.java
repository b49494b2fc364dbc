/*
 * Exit button of TestActivity's exit dialog. It finishes the activity; if the test was not yet
 * submitted, it first sets quitWithoutSubmit and saves the attempt, with its test id and
 * questions, through UserCacheManager.
 */
package com.valmerix.activity;

import android.view.View;

public final class TestExitClickListener implements View.OnClickListener {
    public final TestActivity.ExitDialog owner;

    public TestExitClickListener(TestActivity.ExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TestActivity activity = owner.activity;
        if (!activity.testSubmitted) {
            activity.quitWithoutSubmit = true;
            com.valmerix.util.UserCacheManager.getInstance(activity).saveTestAttempt(activity.testId, activity.questions, false);
            activity.finish();
            return;
        }
        activity.finish();
    }
}
