/*
 * When the confirmation dialog's button is clicked, moves a test from its current section to the
 * first question of the next section. It also adds the section to history, logs the time spent and
 * cancels the timer.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public final class TestSubmitClickListener implements View.OnClickListener {
    public final TestActivity testActivity;
    public final AlertDialog dialog;

    public TestSubmitClickListener(TestActivity testActivity, AlertDialog dialog) {
        this.testActivity = testActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog dialog = this.dialog;
        // Work runs only while the dialog is showing, so a repeated click after dismissal cannot
        // switch sections twice.
        if (dialog.isShowing()) {
            dialog.dismiss();
            // Maps the current page to its section's position in sectionIds; the section after it
            // must exist, so this needs a current section that is not the last.
            int indexOf = testActivity.sectionIds.indexOf(testActivity.sections.get(testActivity.binding.viewPager.getCurrentItem()).getSectionId());
            testActivity.history.add(Integer.valueOf(indexOf));
            // Jump to the first question of the next section
            int nextIndex = testActivity.sections.indexOf(((ArrayList) testActivity.sectionMap.get(testActivity.sectionIds.get(indexOf + 1))).get(0));
            // Time is recorded for the page being left, before setCurrentItem changes the current
            // item.
            testActivity.endTime = System.currentTimeMillis();
            testActivity.recordTime(testActivity.binding.viewPager.getCurrentItem(), testActivity.endTime - testActivity.startTime);
            testActivity.binding.viewPager.setCurrentItem(nextIndex);
            testActivity.timer.cancel();
            TestActivity.onSectionSwitched(testActivity);
        }
    }
}
