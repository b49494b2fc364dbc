/*
 * Holds the search-course screen's views as final fields, filled only by its single constructor,
 * which stores each argument as given without lookup or null check. Two included layouts appear as
 * nested bindings, LayoutAskAiBinding and LayoutPlaceholderBinding. Each one is exposed under two
 * field names that point to the same object. Four more View fields are set to null by that
 * constructor and, being final, stay null for every instance.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentSearchCourseBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, while the scrolling area is the separate nestedScrollView field.
   * getRoot returns this root.
   */
  public final RelativeLayout rootView;

  public final CardView cvAddExam;

  public final CardView cvViewAllDocVid;

  public final CardView cvViewAllTest;

  public final RecyclerView gvList;

  /**
   * Same object as inAskaI, so work done through either name acts on the same included views.
   */
  public final LayoutAskAiBinding askAiBinding;

  public final ImageView ivAddExam;

  public final LinearLayout llAllRecyclers;

  public final LinearLayout llEnrolledCourses;

  public final RelativeLayout llExams;

  public final LinearLayout llPackages;

  public final LinearLayout llSearchContent;

  public final LinearLayout llSearchTest;

  public final NestedScrollView nestedScrollView;

  public final ProgressBar pbDoc;

  /**
   * Same object as placholder, since both are assigned from one constructor argument.
   */
  public final LayoutPlaceholderBinding placeholderBinding;

  public final RecyclerView rvEnrolledCourses;

  public final RecyclerView rvExam;

  public final RecyclerView rvSearchContent;

  public final RecyclerView rvSearchTest;

  public final RecyclerView rvStudyPackages;

  public final ShimmerFrameLayout shimmerFrameLayout;

  public final TextView tvAddExam;

  public final TextView tvAddExamTitle;

  public final TextView tvCategoryFilter;

  public final TextView tvCourses;

  public final TextView tvDocFound;

  public final TextView tvExploreAllCourses;

  public final TextView tvSearchContent;

  public final TextView tvSearchTest;

  public final TextView tvSeeMore;

  public final TextView tvVIewMoreCategories;

  public final TextView tvViewAll;

  public final TextView tvViewAllDocVid;

  public final TextView tvViewMore;

  public final View view2;

  /**
   * Alias of placeholderBinding, spelled as it stands.
   */
  public final LayoutPlaceholderBinding placholder;

  public final LayoutAskAiBinding inAskaI;

  /**
   * These four are assigned null by the constructor and are final, so any caller reading them gets
   * null and must check before use.
   */
  public final View isInitialized;

  public final View llRoot;

  public final View tvAction;

  public final View rvCategories;

  /**
   * Thirteen parameters are TextViews and several are RecyclerViews or LinearLayouts. Swapping two
   * arguments of the same type compiles but binds the wrong views, so the order must match the
   * field meaning exactly.
   */
  public FragmentSearchCourseBinding(RelativeLayout rootView, CardView cvAddExam, CardView cvViewAllDocVid, CardView cvViewAllTest, RecyclerView gvList, LayoutAskAiBinding askAiBinding, ImageView ivAddExam, LinearLayout llAllRecyclers, LinearLayout llEnrolledCourses, RelativeLayout llExams, LinearLayout llPackages, LinearLayout llSearchContent, LinearLayout llSearchTest, NestedScrollView nestedScrollView, ProgressBar pbDoc, LayoutPlaceholderBinding placeholderBinding, RecyclerView rvEnrolledCourses, RecyclerView rvExam, RecyclerView rvSearchContent, RecyclerView rvSearchTest, RecyclerView rvStudyPackages, ShimmerFrameLayout shimmerFrameLayout, TextView tvAddExam, TextView tvAddExamTitle, TextView tvCategoryFilter, TextView tvCourses, TextView tvDocFound, TextView tvExploreAllCourses, TextView tvSearchContent, TextView tvSearchTest, TextView tvSeeMore, TextView tvVIewMoreCategories, TextView tvViewAll, TextView tvViewAllDocVid, TextView tvViewMore, View view2) {
    this.rootView = rootView;
    this.cvAddExam = cvAddExam;
    this.cvViewAllDocVid = cvViewAllDocVid;
    this.cvViewAllTest = cvViewAllTest;
    this.gvList = gvList;
    this.askAiBinding = askAiBinding;
    this.ivAddExam = ivAddExam;
    this.llAllRecyclers = llAllRecyclers;
    this.llEnrolledCourses = llEnrolledCourses;
    this.llExams = llExams;
    this.llPackages = llPackages;
    this.llSearchContent = llSearchContent;
    this.llSearchTest = llSearchTest;
    this.nestedScrollView = nestedScrollView;
    this.pbDoc = pbDoc;
    this.placeholderBinding = placeholderBinding;
    this.rvEnrolledCourses = rvEnrolledCourses;
    this.rvExam = rvExam;
    this.rvSearchContent = rvSearchContent;
    this.rvSearchTest = rvSearchTest;
    this.rvStudyPackages = rvStudyPackages;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tvAddExam = tvAddExam;
    this.tvAddExamTitle = tvAddExamTitle;
    this.tvCategoryFilter = tvCategoryFilter;
    this.tvCourses = tvCourses;
    this.tvDocFound = tvDocFound;
    this.tvExploreAllCourses = tvExploreAllCourses;
    this.tvSearchContent = tvSearchContent;
    this.tvSearchTest = tvSearchTest;
    this.tvSeeMore = tvSeeMore;
    this.tvVIewMoreCategories = tvVIewMoreCategories;
    this.tvViewAll = tvViewAll;
    this.tvViewAllDocVid = tvViewAllDocVid;
    this.tvViewMore = tvViewMore;
    this.view2 = view2;
    // Both aliases come from the same arguments as placeholderBinding and askAiBinding, so each
    // pair always holds identical references.
    this.placholder = placeholderBinding;
    this.inAskaI = askAiBinding;
    this.isInitialized = null;
    this.llRoot = null;
    this.tvAction = null;
    this.rvCategories = null;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
