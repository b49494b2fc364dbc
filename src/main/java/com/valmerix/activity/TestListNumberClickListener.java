/*
 * Handles a tap on a question number in TestActivity's list view, in the same way as the grid
 * handler. It saves the time on the current question, restarts the timer if enabled and moves the
 * pager to the tapped number, which starts at 1. In section-locked tests it refuses moves to
 * another section with a toast. Unlike the grid handler, it collapses an expanded or anchored
 * sliding panel after every tap, including refused ones.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valmerix.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class TestListNumberClickListener implements View.OnClickListener {
    public final TestActivity.TestActivityState testState;
    public final TextView numberView;

    public TestListNumberClickListener(TestActivity.TestActivityState testState, TextView numberView) {
        this.testState = testState;
        this.numberView = numberView;
    }

    @Override
    public void onClick(View v) {
        final boolean listMode = testState.listMode;
        final TestActivity activity = testState.activity;
        // listMode picks one of the two rbScr events, and then list_number_click is always logged.
        if (listMode) {
            activity.analytics.logEvent("TestScr_rbScr_list_ques_click", null);
        } else {
            activity.analytics.logEvent("TestScr_rbScr_grid_ques_click", null);
        }
        activity.analytics.logEvent("TestScr_optScr_list_number_click", null);
        RelativeLayout.LayoutParams lp;
        // A tap on 3 moves the pager to item 2; text that is not an integer makes parseInt throw.
        int position = Integer.parseInt(numberView.getText().toString());
        if (activity.sectionLocked) {
            int currentSectionIndex = activity.sectionOrder.indexOf(activity.questions.get(activity.binding.viewPager.getCurrentItem()).getSectionId());
            int newSectionIndex = activity.sectionOrder.indexOf(activity.questions.get(position - 1).getSectionId());
            // Equal positions in sectionOrder mean both questions are in the same section, so the
            // move is allowed.
            if (newSectionIndex == currentSectionIndex) {
                activity.endTime = System.currentTimeMillis();
                long timediff = activity.endTime - activity.startTime;
                // Time is saved for the item being left, so this must run before setCurrentItem.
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
            } else if (activity.submittedSections.contains(newSectionIndex)) {
                Toast.makeText(activity, "You cannot switch to previous section after submitting", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Please wait till the allotted time for this section is over or submit this section", Toast.LENGTH_SHORT).show();
            }
        } else {
            // With no section lock every tap moves the pager the same way.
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
        }

        // This check sits outside all branches, so the panel also collapses when a toast refused
        // the move.
        if (activity.binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || activity.binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)
            activity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
