/*
 * Refuses taps on a test section tab. Every touch is consumed, and on finger release a toast
 * explains why switching is refused, with a separate message for sections already submitted.
 */
package com.valmerix.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public final class TestSectionTouchListener implements View.OnTouchListener {
    public final TestActivity activity;
    public final int sectionIndex;

    public TestSectionTouchListener(TestActivity testActivity, int i) {
        this.activity = testActivity;
        this.sectionIndex = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int noPurpose = TestActivity.NO_PURPOSE;
        TestActivity testActivity = this.activity;
        testActivity.getClass();
        // Action 1 is ACTION_UP, so the toast appears once per tap rather than on each down or
        // move event.
        if (motionEvent.getAction() == 1) {
            if (testActivity.submittedSections.contains(sectionIndex)) {
                Toast.makeText(testActivity, "You cannot switch to previous section after submitting", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(testActivity, "Please wait till the allotted time for this section is over or submit this section", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning true consumes every touch, so the view's own click handling never runs.
        return true;
    }
}
