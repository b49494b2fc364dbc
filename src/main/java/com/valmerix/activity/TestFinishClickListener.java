/*
 * Finish button of TestActivity's exit dialog. It finishes the activity and, when the test was not
 * submitted, first sets quitWithoutSubmit; unlike TestExitClickListener, it saves no attempt.
 */
package com.valmerix.activity;

import android.view.View;

public final class TestFinishClickListener implements View.OnClickListener {
    public final TestActivity.ExitDialog owner;

    public TestFinishClickListener(TestActivity.ExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TestActivity activity = owner.activity;
        if (!activity.testSubmitted) {
            activity.quitWithoutSubmit = true;
            activity.finish();
            return;
        }
        activity.finish();
    }
}
