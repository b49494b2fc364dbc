package com.valmerix.databinding;

import android.view.View;
import android.widget.RadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class BottomSheetViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RadioButton radioAllCourses;

  public final RadioButton radioInfinityCourses;

  public final RadioButton radioPartnerCourses;

  public final int variant;

  public BottomSheetViewBinding(ConstraintLayout rootView, RadioButton radioAllCourses, RadioButton radioInfinityCourses, RadioButton radioPartnerCourses, int variant) {
    this.rootView = rootView;
    this.radioAllCourses = radioAllCourses;
    this.radioInfinityCourses = radioInfinityCourses;
    this.radioPartnerCourses = radioPartnerCourses;
    this.variant = variant;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
