/*
 * Drives the single button of a revision screen as a two-step toggle. While isReady is false, a
 * tap reveals the answer on the current page, clears the adapter's correctStreak and relabels the
 * button "Next" (or "End Revision" on the last page). The next tap resets the button and moves to
 * the following page. On the last page it instead hands the question map to a static field and
 * finishes with result 3 for AI revisions or 1 otherwise.
 */
package com.valmerix.activity;

import android.os.Handler;
import android.view.View;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;

public final class NextQuestionClickListener implements View.OnClickListener {
    public final TestRevisionActivity activity;

    public NextQuestionClickListener(TestRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled for 800 ms after each tap, so a quick double tap cannot reveal
        // and advance in one go.
        activity.binding.nextButton.setEnabled(false);
        new Handler().postDelayed(() -> activity.binding.nextButton.setEnabled(true), 800);

        if (activity.isReady) {
            activity.isReady = false;
            activity.binding.nextButton.setText("View Solution");
            activity.binding.nextButton.setSelected(false);
            activity.binding.nextButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            activity.binding.nextButton.setTextColor(activity.getResources().getColor(ColorRes.grey_white));

            // With, for example, 5 pages, items 0 to 3 move forward one page and item 4
            // (getCount() - 1) ends the revision.
            if (activity.binding.viewPager.getCurrentItem() != -1 && activity.binding.viewPager.getCurrentItem() < activity.adapter.getCount() - 1) {
                activity.binding.viewPager.setCurrentItem(activity.binding.viewPager.getCurrentItem() + 1);
            } else if (activity.binding.viewPager.getCurrentItem() == activity.adapter.getCount() - 1) {
                String.valueOf(activity.viewModel.questionMap.size());
                // The map is stored in a static field before finish(), so it is still there after
                // this activity is gone.
                androidx.compose.ui.geometry.RevisionQuestionHandover.questionMap = activity.viewModel.questionMap;

                if (activity.isFromAi) {
                    activity.setResult(3);
                } else {
                    activity.setResult(1);
                }
                activity.finish();
            }
        } else {
            // With no adapter set, the tap only causes the 800 ms disable and nothing else
            // changes.
            if (activity.adapter != null) {
                activity.adapter.showAnswerState(activity.binding.viewPager.getCurrentItem());
                activity.adapter.correctStreak = 0;
                activity.isReady = true;

                // The label is chosen from the page on which the answer was just revealed, so the
                // last page reads "End Revision" and has no icon.
                if (activity.binding.viewPager.getCurrentItem() == activity.adapter.getCount() - 1) {
                    activity.binding.nextButton.setText("End Revision");
                    activity.binding.nextButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    activity.binding.nextButton.setText("Next");
                    activity.binding.nextButton.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(DrawableIds.ic_next_test), null);
                }

                activity.binding.nextButton.setTextColor(activity.getResources().getColor(ColorRes.white_black));
                activity.binding.nextButton.setSelected(true);
            }
        }
    }
}
