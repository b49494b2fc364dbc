/*
 * Holds the views of one screen and exposes many of them under extra names. The constructor stores
 * its thirty-four arguments and then points the alias fields at those same objects. Chained
 * assignments often give three or four names to one view, so a change made through any name is
 * seen through all of them. Only placeholderView is not passed in and is instead looked up by id
 * under the root. getRoot returns the RelativeLayout root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.util.NonScrollExpandableListView;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentExploreCourseBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final Button btnViewCourses;

  public final CardView cvAddExam;

  public final CardView cvContainer1;

  public final CardView cvContainer2;

  public final CardView cvExploreAllCourses;

  public final NonScrollExpandableListView elvEntranceExams1;

  public final NonScrollExpandableListView elvEntranceExams2;

  public final ImageView ivAddExam;

  public final ImageView ivClose;

  public final ImageView ivIconImage3;

  public final ImageView ivSearch;

  public final LinearLayout llContainer3;

  public final LinearLayout llEmptyView;

  public final NestedScrollView mScroll;

  public final NestedScrollView mScroll2;

  public final ProgressBar progressbarsmallnew;

  public final RecyclerView rvCategoryCourses;

  public final RecyclerView rvChildCategories;

  public final RecyclerView rvEnrolledCourses;

  public final RecyclerView rvMainCategories;

  public final RecyclerView rvSubCategories;

  public final View separator;

  public final TextView tvAddExam;

  public final TextView tvAddExamTitle;

  public final TextView tvCategory1;

  public final TextView tvCategory2;

  public final TextView tvCategoryName3;

  public final TextView tvEnrollHeader;

  public final TextView tvExploreAllCourses;

  public final TextView tvJoinLeave;

  public final TextView tvProceed;

  public final TextView tvWelcomeBack;

  public final View view2;

  /**
   * Same object as plansCard and cvAddExam.
   */
  public final View entryFilterContainer;

  /**
   * Same object as shadowView and view2.
   */
  public final View filterContainer;

  /**
   * Same ProgressBar as loader and progressbarsmallnew, although this field is typed only as View.
   */
  public final View loadMoreProgress;

  public final TextView plansButton;

  public final CardView plansCard;

  public final View shadowView;

  /**
   * Names the explore screen's observers and back-key listener read, each the view the fragment uses for the same part:
   * the sub-category grid (categoryListAdapter), the main-category list (mainCategoryAdapter), the course list
   * (enrolledCourseAdapter), the scroll content, the loader, the empty view and the add-exam (plans) card.
   */
  public final ProgressBar loader;

  /**
   * All three names are assigned mScroll, so mScroll2 has no alias.
   */
  public final NestedScrollView contentLayout, contentScrollView, scrollView;

  /**
   * Four of these six names point at llEmptyView, rlCourse points at cvExploreAllCourses, and
   * placeholderView is found by id. Hiding llEmptyView through any of its four names therefore
   * hides it for the other three.
   */
  public final View filterCard, joinPromptView, noResultView, courseList, rlCourse, placeholderView;

  /**
   * These seven names cover four lists: three for rvChildCategories, two for rvSubCategories, and
   * one each for rvCategoryCourses and rvMainCategories. rvEnrolledCourses gets none of them.
   */
  public final RecyclerView gridRecycler, rvCategoryList, subCategoryRecyclerView, subRecycler, categoryGrid, recyclerView, categoryRecyclerView;

  public final TextView titleText, packageTitle;

  public final ImageView image;

  public final NonScrollExpandableListView categoryGroupList;

  /**
   * Typed as View so that they can hold lists and layouts alike: two RecyclerViews, the first
   * expandable list and llContainer3.
   */
  public final View coursesLayout, subCategoryLayout, examsLayout, categoryLayout;

  public FragmentExploreCourseBinding(RelativeLayout rootView, Button btnViewCourses, CardView cvAddExam, CardView cvContainer1, CardView cvContainer2, CardView cvExploreAllCourses, NonScrollExpandableListView elvEntranceExams1, NonScrollExpandableListView elvEntranceExams2, ImageView ivAddExam, ImageView ivClose, ImageView ivIconImage3, ImageView ivSearch, LinearLayout llContainer3, LinearLayout llEmptyView, NestedScrollView mScroll, NestedScrollView mScroll2, ProgressBar progressbarsmallnew, RecyclerView rvCategoryCourses, RecyclerView rvChildCategories, RecyclerView rvEnrolledCourses, RecyclerView rvMainCategories, RecyclerView rvSubCategories, View separator, TextView tvAddExam, TextView tvAddExamTitle, TextView tvCategory1, TextView tvCategory2, TextView tvCategoryName3, TextView tvEnrollHeader, TextView tvExploreAllCourses, TextView tvJoinLeave, TextView tvProceed, TextView tvWelcomeBack, View view2) {
    this.rootView = rootView;
    this.btnViewCourses = btnViewCourses;
    this.cvAddExam = cvAddExam;
    this.cvContainer1 = cvContainer1;
    this.cvContainer2 = cvContainer2;
    this.cvExploreAllCourses = cvExploreAllCourses;
    this.elvEntranceExams1 = elvEntranceExams1;
    this.elvEntranceExams2 = elvEntranceExams2;
    this.ivAddExam = ivAddExam;
    this.ivClose = ivClose;
    this.ivIconImage3 = ivIconImage3;
    this.ivSearch = ivSearch;
    this.llContainer3 = llContainer3;
    this.llEmptyView = llEmptyView;
    this.mScroll = mScroll;
    this.mScroll2 = mScroll2;
    this.progressbarsmallnew = progressbarsmallnew;
    this.rvCategoryCourses = rvCategoryCourses;
    this.rvChildCategories = rvChildCategories;
    this.rvEnrolledCourses = rvEnrolledCourses;
    this.rvMainCategories = rvMainCategories;
    this.rvSubCategories = rvSubCategories;
    this.separator = separator;
    this.tvAddExam = tvAddExam;
    this.tvAddExamTitle = tvAddExamTitle;
    this.tvCategory1 = tvCategory1;
    this.tvCategory2 = tvCategory2;
    this.tvCategoryName3 = tvCategoryName3;
    this.tvEnrollHeader = tvEnrollHeader;
    this.tvExploreAllCourses = tvExploreAllCourses;
    this.tvJoinLeave = tvJoinLeave;
    this.tvProceed = tvProceed;
    this.tvWelcomeBack = tvWelcomeBack;
    this.view2 = view2;
    // The chained assignment gives plansCard the value cvAddExam and then gives
    // entryFilterContainer the same value, so the two names never differ.
    this.entryFilterContainer = this.plansCard = cvAddExam;
    this.filterContainer = this.shadowView = view2;
    this.loadMoreProgress = this.loader = progressbarsmallnew;
    this.plansButton = tvAddExam;
    // A chain of three, so contentLayout, contentScrollView and scrollView all end up as mScroll.
    this.contentLayout = this.contentScrollView = this.scrollView = mScroll;
    this.filterCard = this.joinPromptView = this.noResultView = this.courseList = llEmptyView;
    this.rlCourse = cvExploreAllCourses;
    // The only field that is looked up rather than passed in. findViewById returns null when no
    // view under the root has this id, so this field can be null while the others hold whatever
    // was passed.
    this.placeholderView = rootView.findViewById(com.valmerix.IdRes.placeholder);
    // rvChildCategories gets three RecyclerView names here, and subCategoryLayout below gives it a
    // fourth, typed as View.
    this.gridRecycler = this.rvCategoryList = this.subCategoryRecyclerView = rvChildCategories;
    this.subRecycler = this.categoryGrid = rvSubCategories;
    this.recyclerView = rvCategoryCourses;
    this.categoryRecyclerView = rvMainCategories;
    this.titleText = tvEnrollHeader;
    this.packageTitle = tvAddExamTitle;
    this.image = ivAddExam;
    // elvEntranceExams1 is also reached through examsLayout, while elvEntranceExams2 gets no
    // alias.
    this.categoryGroupList = elvEntranceExams1;
    // rvCategoryCourses is reachable as both recyclerView and coursesLayout, and the second is
    // typed View, so it offers only View methods.
    this.coursesLayout = rvCategoryCourses;
    this.subCategoryLayout = rvChildCategories;
    this.examsLayout = elvEntranceExams1;
    // llContainer3 held as a View, and unlike its neighbours it has no other alias.
    this.categoryLayout = llContainer3;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
