package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class LearnCourseDetailsBinding implements ViewBinding {
  public final View rootView;

  public final RecyclerView rvCourseContent;

  public final LinearLayout llCourseContent;

  public final TextView tvCourseName;

  public final TextView tvCourseProgress;

  public LearnCourseDetailsBinding(View rootView, RecyclerView rvCourseContent, LinearLayout llCourseContent, TextView tvCourseName, TextView tvCourseProgress) {
    this.rootView = rootView;
    this.rvCourseContent = rvCourseContent;
    this.llCourseContent = llCourseContent;
    this.tvCourseName = tvCourseName;
    this.tvCourseProgress = tvCourseProgress;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
