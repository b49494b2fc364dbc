/*
 * Holds the search-test screen's views as final fields, set once by the constructor, which stores
 * each argument without lookup or null check. placeholder is a nested binding for an included
 * layout.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentSearchTestBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final RecyclerView gvList;

  public final LinearLayout llEnrolledCourses;

  public final LayoutPlaceholderBinding placeholder;

  public final RecyclerView rvEnrolledCourses;

  /**
   * Typed RelativeLayout, not RecyclerView, so list methods are not available on it.
   */
  public final RelativeLayout rvSort;

  public final ShimmerFrameLayout shimmerFrameLayout;

  public final TextView tvCategoryFilter;

  public final TextView tvSort;

  /**
   * gvList and rvEnrolledCourses share a type, so swapping those arguments compiles but binds the
   * wrong lists.
   */
  public FragmentSearchTestBinding(NestedScrollView rootView, RecyclerView gvList, LinearLayout llEnrolledCourses, LayoutPlaceholderBinding placeholder, RecyclerView rvEnrolledCourses, RelativeLayout rvSort, ShimmerFrameLayout shimmerFrameLayout, TextView tvCategoryFilter, TextView tvSort) {
    this.rootView = rootView;
    this.gvList = gvList;
    this.llEnrolledCourses = llEnrolledCourses;
    this.placeholder = placeholder;
    this.rvEnrolledCourses = rvEnrolledCourses;
    this.rvSort = rvSort;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tvCategoryFilter = tvCategoryFilter;
    this.tvSort = tvSort;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
