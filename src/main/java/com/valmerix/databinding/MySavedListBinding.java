/*
 * Carries the already-found views of a screen whose root is a ConstraintLayout, so callers can
 * reach each child through a typed field instead of looking it up. The constructor copies its
 * arguments one to one into final fields, and getRoot hands back rootView. Two children are
 * ViewStubs and the toolbar is itself a binding, so not every field is a plain, already-inflated
 * view of this layout.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class MySavedListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CardView cvPracticeIncorrect;

  public final LinearLayout cvViewAll1;

  public final ImageView freeTag;

  public final ImageView ivArrow;

  public final ImageView ivDocSaved;

  public final ImageView ivDoubt;

  public final ImageView ivTarget;

  public final ImageView ivTestQuestion;

  public final ImageView ivVideoSaved;

  public final RelativeLayout llDoubt;

  /**
   * A ViewStub stands in for a layout that is inflated later. Once inflate() runs, the stub leaves
   * the hierarchy, so this field keeps pointing at the stub and the inflated view must be taken
   * from inflate()'s return value.
   */
  public final ViewStub llPerMonthBanner;

  public final RelativeLayout llSavedDoc;

  public final RelativeLayout llSavedVideo;

  public final RelativeLayout llTestQuestion;

  /**
   * The same ViewStub rule as llPerMonthBanner applies: after inflation this field no longer
   * refers to a view on screen.
   */
  public final ViewStub llWeakTestWise;

  public final LinearLayout lrShimmer;

  public final RelativeLayout rlPracticeRevise;

  public final RecyclerView rvRevisionList;

  public final RecyclerView rvSavedList;

  /**
   * A nested binding rather than a view, so the toolbar's children are reached through its fields.
   */
  public final ToolbarBinding toolbar;

  public final TextView tvDocCount;

  public final TextView tvDoubtCount;

  public final TextView tvRecentlySaved;

  public final TextView tvRevisionCourse;

  public final TextView tvTestCount;

  public final TextView tvVideoCount;

  public final TextView tvViewMoreSavedList;

  /**
   * Takes every field in declaration order and assigns it unchanged; with no null checks, any null
   * argument simply becomes a null field.
   */
  public MySavedListBinding(ConstraintLayout rootView, CardView cvPracticeIncorrect, LinearLayout cvViewAll1, ImageView freeTag, ImageView ivArrow, ImageView ivDocSaved, ImageView ivDoubt, ImageView ivTarget, ImageView ivTestQuestion, ImageView ivVideoSaved, RelativeLayout llDoubt, ViewStub llPerMonthBanner, RelativeLayout llSavedDoc, RelativeLayout llSavedVideo, RelativeLayout llTestQuestion, ViewStub llWeakTestWise, LinearLayout lrShimmer, RelativeLayout rlPracticeRevise, RecyclerView rvRevisionList, RecyclerView rvSavedList, ToolbarBinding toolbar, TextView tvDocCount, TextView tvDoubtCount, TextView tvRecentlySaved, TextView tvRevisionCourse, TextView tvTestCount, TextView tvVideoCount, TextView tvViewMoreSavedList) {
    this.rootView = rootView;
    this.cvPracticeIncorrect = cvPracticeIncorrect;
    this.cvViewAll1 = cvViewAll1;
    this.freeTag = freeTag;
    this.ivArrow = ivArrow;
    this.ivDocSaved = ivDocSaved;
    this.ivDoubt = ivDoubt;
    this.ivTarget = ivTarget;
    this.ivTestQuestion = ivTestQuestion;
    this.ivVideoSaved = ivVideoSaved;
    this.llDoubt = llDoubt;
    this.llPerMonthBanner = llPerMonthBanner;
    this.llSavedDoc = llSavedDoc;
    this.llSavedVideo = llSavedVideo;
    this.llTestQuestion = llTestQuestion;
    this.llWeakTestWise = llWeakTestWise;
    this.lrShimmer = lrShimmer;
    this.rlPracticeRevise = rlPracticeRevise;
    this.rvRevisionList = rvRevisionList;
    this.rvSavedList = rvSavedList;
    this.toolbar = toolbar;
    this.tvDocCount = tvDocCount;
    this.tvDoubtCount = tvDoubtCount;
    this.tvRecentlySaved = tvRecentlySaved;
    this.tvRevisionCourse = tvRevisionCourse;
    this.tvTestCount = tvTestCount;
    this.tvVideoCount = tvVideoCount;
    this.tvViewMoreSavedList = tvViewMoreSavedList;
  }

  /**
   * Returns rootView typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
