/*
 * Opens the same date picker as DatePickerClickListener, but when the view gains focus; losing
 * focus does nothing.
 */
package com.valmerix.fragment;

import android.view.View;

public class DatePickerFocusListener implements View.OnFocusChangeListener {
    public final CourseSubFragment courseFragment;

    public DatePickerFocusListener(CourseSubFragment courseFragment) {
        this.courseFragment = courseFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The isAdded check stops a second show while the picker is already open.
        if (hasFocus && !courseFragment.datePickerDialog.isAdded()) {
            courseFragment.datePickerDialog.x1 = courseFragment.dateListener;
            courseFragment.datePickerDialog.show(courseFragment.getActivity().getSupportFragmentManager(), "DatePicker");
        }
    }
}
