/*
 * Holds the views of the search content screen inside a NestedScrollView root: the enrolled-course
 * and sub-course lists, the docs and video radio buttons, sort and filter controls, a shimmer
 * loader and a nested placeholder binding. Only a constructor is given, so whoever builds this
 * binding must pass every view already resolved.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class SearchContentBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final LinearLayout llCheckBox;

  public final LinearLayout llEnrolledCourses;

  public final LayoutPlaceholderBinding placeholder;

  public final RadioButton rbDocs;

  public final RadioButton rbVideo;

  public final RecyclerView rvEnrolledCourses;

  public final RelativeLayout rvSort;

  public final RecyclerView rvSubCourses;

  public final ShimmerFrameLayout shimmerFrameLayout;

  public final TextView tvCategoryFilter;

  public final TextView tvQuotes;

  public final TextView tvSort;

  /**
   * Each argument is stored as given, with no null check, so any field is null if the caller
   * passed null for it.
   */
  public SearchContentBinding(NestedScrollView rootView, LinearLayout llCheckBox, LinearLayout llEnrolledCourses, LayoutPlaceholderBinding placeholder, RadioButton rbDocs, RadioButton rbVideo, RecyclerView rvEnrolledCourses, RelativeLayout rvSort, RecyclerView rvSubCourses, ShimmerFrameLayout shimmerFrameLayout, TextView tvCategoryFilter, TextView tvQuotes, TextView tvSort) {
    this.rootView = rootView;
    this.llCheckBox = llCheckBox;
    this.llEnrolledCourses = llEnrolledCourses;
    this.placeholder = placeholder;
    this.rbDocs = rbDocs;
    this.rbVideo = rbVideo;
    this.rvEnrolledCourses = rvEnrolledCourses;
    this.rvSort = rvSort;
    this.rvSubCourses = rvSubCourses;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tvCategoryFilter = tvCategoryFilter;
    this.tvQuotes = tvQuotes;
    this.tvSort = tvSort;
  }

  /**
   * Narrows the return type to NestedScrollView, so callers can scroll the root without a cast.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
