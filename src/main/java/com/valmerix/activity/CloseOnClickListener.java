/*
 * Closes the test revision screen on click after setting result code 2, which reaches the activity
 * that started it for a result.
 */
package com.valmerix.activity;

import android.view.View;

public final class CloseOnClickListener implements View.OnClickListener {
    public final TestRevisionActivity activity;

    public CloseOnClickListener(TestRevisionActivity testRevisionActivity) {
        this.activity = testRevisionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TestRevisionActivity testRevisionActivity = this.activity;
        // The result must be set before finish, since it is delivered when the activity finishes.
        testRevisionActivity.setResult(2);
        testRevisionActivity.finish();
    }
}
