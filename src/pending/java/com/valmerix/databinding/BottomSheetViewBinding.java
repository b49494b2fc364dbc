package com.valmerix.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The course-filter sheet (filter_all_courses_bottom_sheet): its three list choices. */
public final class BottomSheetViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RadioButton radioAllCourses;
    public final RadioButton radioInfinityCourses;
    public final RadioButton radioPartnerCourses;
    // Selects which of the layouts sharing this binding class is held.
    public final int layoutType;

    public BottomSheetViewBinding(ConstraintLayout rootView, RadioButton radioAllCourses, RadioButton radioInfinityCourses, RadioButton radioPartnerCourses, int layoutType) {
        this.rootView = rootView;
        this.radioAllCourses = radioAllCourses;
        this.radioInfinityCourses = radioInfinityCourses;
        this.radioPartnerCourses = radioPartnerCourses;
        this.layoutType = layoutType;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
