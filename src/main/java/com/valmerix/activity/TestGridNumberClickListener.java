/*
 * Handles a tap on a question number in TestActivity's grid view. It moves the question pager to
 * that number after saving the time spent on the question being left and restarting the timer when
 * enabled. In section-locked tests the move is allowed only within the current section, and a
 * toast explains any refusal. The number comes from the tapped TextView's text and starts at 1.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valmerix.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class TestGridNumberClickListener implements View.OnClickListener {
    public final TestActivity.TestActivityState testState;
    public final TextView numberView;

    public TestGridNumberClickListener(TestActivity.TestActivityState testState, TextView numberView) {
        this.testState = testState;
        this.numberView = numberView;
    }

    @Override
    public void onClick(View v) {
        final boolean listMode = testState.listMode;
        final TestActivity activity = testState.activity;
        // The first event depends on listMode, but the grid_number_click event below is logged on
        // every tap.
        if (!listMode) {
            activity.analytics.logEvent("TestScr_rbScr_grid_ques_click", null);
        }
        else {

            activity.analytics.logEvent("TestScr_rbScr_list_ques_click", null);
        }
        activity.analytics.logEvent("TestScr_optScr_grid_number_click", null);
        RelativeLayout.LayoutParams lp;
        // The text must be a whole number from 1 to questions.size(), because parseInt throws on
        // anything else and 0 would ask for index -1. Tapping 5 selects pager item 4.
        int position = Integer.parseInt(numberView.getText().toString());
        if (activity.sectionLocked) {
            // Sections are compared by their position in sectionOrder, for the question now shown
            // and for the tapped one.
            int currentSectionIndex = activity.sectionOrder.indexOf(activity.questions.get(activity.binding.viewPager.getCurrentItem()).getSectionId());
            int newSectionIndex = activity.sectionOrder.indexOf(activity.questions.get(position - 1).getSectionId());
            if (newSectionIndex != currentSectionIndex) {
                // submittedSections holds section positions. A tapped section already submitted
                // gets the first toast, and any other section gets the second.
                if (activity.submittedSections.contains(newSectionIndex)) {
                    Toast.makeText(activity, "You cannot switch to previous section after submitting", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Please wait till the allotted time for this section is over or submit this section", Toast.LENGTH_SHORT).show();
                }
    } else {
                activity.endTime = System.currentTimeMillis();
                // Time is saved for the current item before setCurrentItem runs, because after the
                // move getCurrentItem would return the new question.
                long timediff = activity.endTime - activity.startTime;
                activity.saveElapsedTime(activity.binding.viewPager.getCurrentItem(), timediff);
                activity.pauseTimer();
                if (activity.timerEnabled) {
                    activity.startTimer();
                }
                activity.binding.bottomBar.setVisibility(View.GONE);
                // With the bottom bar gone, the pager is laid out above the view with id line.
                // setLayoutParams applies the changed rule.
                lp = (RelativeLayout.LayoutParams) activity.binding.viewPager.getLayoutParams();
                lp.addRule(RelativeLayout.ABOVE, R.id.line);
                activity.binding.viewPager.setLayoutParams(lp);
                activity.binding.viewPager.setCurrentItem(position - 1);

                // An expanded or anchored sliding panel is collapsed after the move; a collapsed
                // or hidden one is left as it is.
                if (activity.binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || activity.binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)
                    activity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
    } else {
            // With no section lock every tap moves the pager, using the same steps as the
            // same-section case.
            activity.endTime = System.currentTimeMillis();
            long timediff = activity.endTime - activity.startTime;
            activity.saveElapsedTime(activity.binding.viewPager.getCurrentItem(), timediff);
            activity.pauseTimer();
            if (activity.timerEnabled) {
                activity.startTimer();
            }
            activity.binding.bottomBar.setVisibility(View.GONE);
            lp = (RelativeLayout.LayoutParams) activity.binding.viewPager.getLayoutParams();
            lp.addRule(RelativeLayout.ABOVE, R.id.line);
            activity.binding.viewPager.setLayoutParams(lp);
            activity.binding.viewPager.setCurrentItem(position - 1);


            if (activity.binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || activity.binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)
                activity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
}
