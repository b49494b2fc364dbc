/*
 * Handles the hardware Back key while the practice bottom sheet is open, using views that
 * PracticeScheduleClickListener stored on the shared TestInstructionsActivity. Back first steps
 * from the chapter list to the course list. A second Back, once the course list is visible,
 * dismisses the sheet.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetKeyListener implements DialogInterface.OnKeyListener {
    public final BottomSheetDialog bottomSheetDialog;
    public final PracticeScheduleClickListener listener;

    public BottomSheetKeyListener(PracticeScheduleClickListener practiceScheduleClickListener, BottomSheetDialog bottomSheetDialog) {
        listener = practiceScheduleClickListener;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        TestInstructionsActivity instructionsActivity = listener.activity;
        // Back from the chapter list returns to the course list
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && instructionsActivity.enrolledCoursesView.getVisibility() != View.VISIBLE) {
            instructionsActivity.chapterListView.setVisibility(View.GONE);
            instructionsActivity.enrolledCoursesView.setVisibility(View.VISIBLE);
            instructionsActivity.practiceTitleView.setText("Practice & Revise");
            return true;
        }
        // Uses the same test as the branch above with the visibility check reversed, so exactly
        // one of the two branches runs for a Back release.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && instructionsActivity.enrolledCoursesView.getVisibility() == View.VISIBLE) {
            bottomSheetDialog.dismiss();
            return true;
        }
        return false;
    }
}
