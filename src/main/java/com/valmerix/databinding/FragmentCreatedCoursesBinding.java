package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentCreatedCoursesBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout llBundle;

  public final RecyclerView rvAllCourses;

  public final RecyclerView rvBundlePackage;

  public final RecyclerView rvPopularCourses;

  public final int variant;

  public final View tvCancel;

  public final View tvSwitchApp;

  public final View tvTitle;

  public final View tvDescription;

  public FragmentCreatedCoursesBinding(RelativeLayout rootView, LinearLayout llBundle, RecyclerView rvAllCourses, RecyclerView rvBundlePackage, RecyclerView rvPopularCourses, int variant) {
    this.rootView = rootView;
    this.llBundle = llBundle;
    this.rvAllCourses = rvAllCourses;
    this.rvBundlePackage = rvBundlePackage;
    this.rvPopularCourses = rvPopularCourses;
    this.variant = variant;
    // The teacher's courses screen reads its three lists, and the popular section, under these names.
    this.tvCancel = rvAllCourses;
    this.tvSwitchApp = rvBundlePackage;
    this.tvTitle = rvPopularCourses;
    this.tvDescription = rootView.findViewById(com.valmerix.R.id.llPopular);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
