/*
 * Listens to the revision question pager and acts only on state changes. Each change marks the
 * activity ready and restyles the next button, with one label for the last page and another for
 * moving on. The answered, question-selected and submit callbacks have empty bodies, so they leave
 * the screen unchanged.
 */
package com.valmerix.activity;

import android.content.res.ColorStateList;
import android.os.Build;

import com.valmerix.ColorRes;
import com.valmerix.testModule.adapters.QuestionPagerAdapter;

public final class TestRevisionPagerListener implements QuestionPagerAdapter.QuestionActionListener {
    public final TestRevisionActivity activity;

    public TestRevisionPagerListener(TestRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnswered() {
    }

    @Override
    public final void onQuestionSelected(int index) {
    }

    @Override
    public final void onStateChanged(boolean appliedRemoving) {
        TestRevisionActivity testRevisionActivity = this.activity;
        // Selected is set both before and after the label change, so the button ends up selected
        // whichever branch runs.
        testRevisionActivity.binding.nextButton.setSelected(true);
        testRevisionActivity.isReady = true;
        // The tint color is read once here. It is applied to the compound drawables only on API 23
        // and above, where setCompoundDrawableTintList exists.
        ColorStateList valueOf = ColorStateList.valueOf(testRevisionActivity.getResources().getColor(ColorRes.screen_bg_white));
        // On the last page (current item equals adapter.getCount() - 1, e.g. item 9 when that is 10), the
        // button reads "End Revision" and loses its drawables. Every other page shows "Next".
        if (testRevisionActivity.binding.viewPager.getCurrentItem() == testRevisionActivity.adapter.getCount() - 1) {
            testRevisionActivity.binding.nextButton.setText("End Revision");
            // With the drawables cleared on the last page, the tint applied below has no drawable
            // to affect there.
            testRevisionActivity.binding.nextButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            testRevisionActivity.binding.nextButton.setText("Next");
        }
        testRevisionActivity.binding.nextButton.setSelected(true);
        testRevisionActivity.binding.nextButton.setTextColor(testRevisionActivity.getResources().getColor(ColorRes.white_black));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            testRevisionActivity.binding.nextButton.setCompoundDrawableTintList(valueOf);
        }
        testRevisionActivity.binding.nextButton.setTextColor(testRevisionActivity.getResources().getColor(ColorRes.white_black));
    }

    @Override
    public final void onSubmit() {
    }
}
