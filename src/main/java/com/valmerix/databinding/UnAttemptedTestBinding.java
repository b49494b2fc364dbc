/*
 * Holds the views of the unattempted-tests screen. These are cards, lists, nested bindings for the
 * banner, the placeholder, no-data and reattempt sections, plus the texts. There is no bind, so
 * the caller passes every view. The constructor also fills four generic fields: three point at
 * views already passed in, and one is looked up by id under rootView.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class UnAttemptedTestBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final CardView cvAddExam;

  public final CardView cvDynamicTestOthers;

  public final CardView cvMarkedForReview;

  public final CardView cvOtherOptions;

  public final CardView cvPracticeNdRevise;

  public final RecyclerView elvTests;

  public final ImageView freeTag;

  public final ImageView ivAddExam;

  /**
   * One of four nested bindings here; their children are reached through their own fields, not
   * through this class.
   */
  public final BannerAdBinding llBanner;

  public final PlaceholderBinding llPlaceHolder;

  public final LinearLayout lrMainContent;

  public final LinearLayout lrShimmerLayout;

  public final RecyclerView lvCourses;

  public final RecyclerView mRecyclerView;

  public final NoDataOptionsBinding nodataView;

  public final NestedScrollView nsvScroller;

  public final ReattemptTestBinding reattemptTest;

  public final RelativeLayout rlAttempted;

  public final RecyclerView rvCourseCategories;

  public final TextView tvAddExam;

  public final TextView tvAddExamTitle;

  public final TextView tvAttempted;

  public final TextView tvQuotes;

  public final TextView tvUnattempted;

  public final TextView tvVIewMore;

  public final View vTop;

  public final View view2;

  // The names CourseEnrolledResolver and UnAttemptedTestKeyListener read: the main content, the shimmer loader,
  // the course list (set from the same views) and the overlay.
  public final View contentView;

  /**
   * Not an argument: it is found by id under rootView in the constructor, and findViewById gives
   * null if the layout has no such view.
   */
  public final View overlayLayout;

  public final View progressBar;

  public final View recyclerView;

  /**
   * Stores each argument unchecked, then sets contentView, progressBar and recyclerView to the
   * same objects as lrMainContent, lrShimmerLayout and lvCourses. Hiding one name therefore hides
   * the other.
   */
  public UnAttemptedTestBinding(RelativeLayout rootView, CardView cvAddExam, CardView cvDynamicTestOthers, CardView cvMarkedForReview, CardView cvOtherOptions, CardView cvPracticeNdRevise, RecyclerView elvTests, ImageView freeTag, ImageView ivAddExam, BannerAdBinding llBanner, PlaceholderBinding llPlaceHolder, LinearLayout lrMainContent, LinearLayout lrShimmerLayout, RecyclerView lvCourses, RecyclerView mRecyclerView, NoDataOptionsBinding nodataView, NestedScrollView nsvScroller, ReattemptTestBinding reattemptTest, RelativeLayout rlAttempted, RecyclerView rvCourseCategories, TextView tvAddExam, TextView tvAddExamTitle, TextView tvAttempted, TextView tvQuotes, TextView tvUnattempted, TextView tvVIewMore, View vTop, View view2) {
    this.rootView = rootView;
    this.cvAddExam = cvAddExam;
    this.cvDynamicTestOthers = cvDynamicTestOthers;
    this.cvMarkedForReview = cvMarkedForReview;
    this.cvOtherOptions = cvOtherOptions;
    this.cvPracticeNdRevise = cvPracticeNdRevise;
    this.elvTests = elvTests;
    this.freeTag = freeTag;
    this.ivAddExam = ivAddExam;
    this.llBanner = llBanner;
    this.llPlaceHolder = llPlaceHolder;
    this.lrMainContent = lrMainContent;
    this.lrShimmerLayout = lrShimmerLayout;
    this.lvCourses = lvCourses;
    this.mRecyclerView = mRecyclerView;
    this.nodataView = nodataView;
    this.nsvScroller = nsvScroller;
    this.reattemptTest = reattemptTest;
    this.rlAttempted = rlAttempted;
    this.rvCourseCategories = rvCourseCategories;
    this.tvAddExam = tvAddExam;
    this.tvAddExamTitle = tvAddExamTitle;
    this.tvAttempted = tvAttempted;
    this.tvQuotes = tvQuotes;
    this.tvUnattempted = tvUnattempted;
    this.tvVIewMore = tvVIewMore;
    this.vTop = vTop;
    this.view2 = view2;
    this.contentView = lrMainContent;
    // Runs after rootView is stored and searches only that root's subtree.
    this.overlayLayout = rootView.findViewById(com.valmerix.R.id.overlayLayout);
    this.progressBar = lrShimmerLayout;
    this.recyclerView = lvCourses;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
