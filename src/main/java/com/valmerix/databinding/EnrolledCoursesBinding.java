/*
 * Groups the views of the enrolled-courses section under one ConstraintLayout root and exposes
 * them in two ways: as final fields set once by the constructor, and as getters that map other
 * screens' view names onto those same fields. Most getters just return a field, so several names
 * can lead to one view. Three getters instead search rootView's subtree when called. There is no
 * inflate or bind here, so whoever constructs it must already have found and passed every view.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class EnrolledCoursesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Three fields hold nested bindings for included layouts rather than raw views; callers reach
   * the included children through these objects.
   */
  public final CardTextBinding addMoreCoursesBinding;

  public final BuyClassBannerBinding buyClassBinding;

  public final IconTextBinding upgradeClassBinding;

  public final LinearLayout cvViewAll1;

  public final LinearLayout cvViewMore1;

  public final ImageView ivFilter;

  public final ImageView ivGridToggle;

  public final RelativeLayout rlLikeNightMode;

  public final RecyclerView rvCourseCategoryFilter;

  public final RecyclerView rvEnrolledCourses;

  public final RecyclerView rvSegregatedData;

  public final TextView tvCoursesJoined;

  public final TextView tvLikeAppNightmode;

  public final TextView tvNightModeNo;

  public final TextView tvNightModeYes;

  public final TextView tvViewMore1;

  public final TextView tvmarked;

  public final ViewStub vsCourseLoading;

  /**
   * Stores each argument as given with no null or type checks, so a null passed here only shows up
   * when a caller uses that field.
   */
  public EnrolledCoursesBinding(ConstraintLayout rootView, CardTextBinding addMoreCoursesBinding, BuyClassBannerBinding buyClassBinding, IconTextBinding upgradeClassBinding, LinearLayout cvViewAll1, LinearLayout cvViewMore1, ImageView ivFilter, ImageView ivGridToggle, RelativeLayout rlLikeNightMode, RecyclerView rvCourseCategoryFilter, RecyclerView rvEnrolledCourses, RecyclerView rvSegregatedData, TextView tvCoursesJoined, TextView tvLikeAppNightmode, TextView tvNightModeNo, TextView tvNightModeYes, TextView tvViewMore1, TextView tvmarked, ViewStub vsCourseLoading) {
    this.rootView = rootView;
    this.addMoreCoursesBinding = addMoreCoursesBinding;
    this.buyClassBinding = buyClassBinding;
    this.upgradeClassBinding = upgradeClassBinding;
    this.cvViewAll1 = cvViewAll1;
    this.cvViewMore1 = cvViewMore1;
    this.ivFilter = ivFilter;
    this.ivGridToggle = ivGridToggle;
    this.rlLikeNightMode = rlLikeNightMode;
    this.rvCourseCategoryFilter = rvCourseCategoryFilter;
    this.rvEnrolledCourses = rvEnrolledCourses;
    this.rvSegregatedData = rvSegregatedData;
    this.tvCoursesJoined = tvCoursesJoined;
    this.tvLikeAppNightmode = tvLikeAppNightmode;
    this.tvNightModeNo = tvNightModeNo;
    this.tvNightModeYes = tvNightModeYes;
    this.tvViewMore1 = tvViewMore1;
    this.tvmarked = tvmarked;
    this.vsCourseLoading = vsCourseLoading;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // The names LearnFragmentNew gives the views of llEnrolledCourses.

  public RecyclerView getRvCourses() { return rvEnrolledCourses; }

  /**
   * Returns the same RecyclerView as getRvCourses, so setting an adapter through either name
   * replaces it for both.
   */
  public RecyclerView getMyCoursesContainer() { return rvEnrolledCourses; }

  public RecyclerView getRvCategories() { return rvCourseCategoryFilter; }

  public RecyclerView getCategoryFilterLayout() { return rvCourseCategoryFilter; }

  public TextView getTvCoursesTitle() { return tvCoursesJoined; }

  public LinearLayout getViewAllCoursesButton() { return cvViewAll1; }

  public LinearLayout getViewMoreLayout() { return cvViewMore1; }

  public TextView getTvViewMore() { return tvViewMore1; }

  public ImageView getGridViewButton() { return ivGridToggle; }

  /**
   * getGridViewButton, getIvViewToggle and getViewToggleLayout all return ivGridToggle, so a click
   * listener set through any of them replaces one set through another.
   */
  public ImageView getIvViewToggle() { return ivGridToggle; }

  public ImageView getViewToggleLayout() { return ivGridToggle; }

  /**
   * Unlike the field getters, this searches rootView's subtree on each call and returns null when
   * no descendant has viewToggleDivider, so callers must handle null.
   */
  public View getViewToggleDivider() { return rootView.findViewById(com.valmerix.R.id.viewToggleDivider); }

  /**
   * The generic findViewById takes its type from the return type, so a view with this id that is
   * not a RecyclerView throws ClassCastException here; a missing id gives null.
   */
  public RecyclerView getRvHorizontalList() { return rootView.findViewById(com.valmerix.R.id.rvHorizontalList); }

  public RecyclerView getRvVerticalList() { return rootView.findViewById(com.valmerix.R.id.rvVerticalList); }

  /**
   * The five header-action getters reuse fields exposed elsewhere: first is cvViewMore1, second
   * ivFilter, third and fourth the two night-mode answers, fifth cvViewAll1.
   */
  public LinearLayout getFirstHeaderAction() { return cvViewMore1; }

  public ImageView getSecondHeaderAction() { return ivFilter; }

  public TextView getThirdHeaderAction() { return tvNightModeNo; }

  public TextView getFourthHeaderAction() { return tvNightModeYes; }

  public LinearLayout getFifthHeaderAction() { return cvViewAll1; }

  public TextView getTvNightModeTitle() { return tvLikeAppNightmode; }

  public RelativeLayout getLlNightMode() { return rlLikeNightMode; }

  public RelativeLayout getDarkModeTip() { return rlLikeNightMode; }
}
