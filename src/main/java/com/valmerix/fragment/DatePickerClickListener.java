/*
 * On click, shows CourseSubFragment's date picker dialog after setting the dialog's x1 field to
 * the fragment's dateListener.
 */
package com.valmerix.fragment;

import android.view.View;

public class DatePickerClickListener implements View.OnClickListener {
    public final CourseSubFragment courseFragment;

    public DatePickerClickListener(CourseSubFragment courseFragment) {
        this.courseFragment = courseFragment;
    }

    @Override
    public void onClick(View v) {
        // Skipped while the dialog is already added, because showing an added DialogFragment again
        // throws IllegalStateException.
        if (!courseFragment.datePickerDialog.isAdded()) {
            courseFragment.datePickerDialog.x1 = courseFragment.dateListener;
            courseFragment.datePickerDialog.show(courseFragment.getActivity().getSupportFragmentManager(), "DatePicker");
        }
    }
}
