/*
 * Holds the views of two different study layouts in one class, chosen by which constructor is
 * called. The RelativeLayout constructor fills the study-history views (placeholder, empty state,
 * progress, history list, shimmer, toolbar, start button). The LinearLayout constructor fills the
 * groups card: more icon, options, rewards, groups list and view-all text. Each constructor sets
 * the other group's fields to null, so callers must check for null on any field the chosen
 * constructor does not fill.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityStudyBinding implements ViewBinding {
  /**
   * Declared as ViewGroup because the two constructors take different root types; getRoot returns
   * it as ViewGroup, so callers that need the concrete type must cast.
   */
  public final ViewGroup rootView;

  public final PlaceholderBinding llPlaceHolder;

  public final LinearLayout lrNoSTUDY;

  public final ProgressBar progressbarsmallnew;

  public final RecyclerView rvStudyHistory;

  public final QuotesBinding shimmerStudy;

  public final ToolbarBinding toolbar;

  public final TextView tvStartLearning;

  public final ImageView ivMore;

  /**
   * Set only by the groups-card constructor; null otherwise.
   */
  public final CourseInfoBinding optionsBinding;

  public final NeedHelpDrawerBinding rewardBinding;

  public final ListView lvGroups;

  public final View studyGroupV;

  public final TextView tvRewards;

  public final TextView tvViewAll;

  public final RecyclerView rvStudyPackages;

  public final RecyclerView rvBuyTogether;

  public final LinearLayout llBuyTogether;

  public final LinearLayout llWebsite;

  public final TextView tvViewallBuyTogether;

  /**
   * Neither constructor shown assigns anything but null to this field or to rvStudyPackages
   * through progressBar.
   */
  public final View container;

  public final View progressBar;

  /** The feed's groups card under the names ViewAllToggleListener reads: tvViewAll and lvGroups. */
  public final TextView viewAllText;

  public final ListView groupsList;

  /**
   * Study-history variant: stores the eight arguments and nulls every groups-card field, including
   * the viewAllText and groupsList aliases.
   */
  public ActivityStudyBinding(RelativeLayout rootView, PlaceholderBinding llPlaceHolder, LinearLayout lrNoSTUDY, ProgressBar progressbarsmallnew, RecyclerView rvStudyHistory, QuotesBinding shimmerStudy, ToolbarBinding toolbar, TextView tvStartLearning) {
    this.rootView = rootView;
    this.llPlaceHolder = llPlaceHolder;
    this.lrNoSTUDY = lrNoSTUDY;
    this.progressbarsmallnew = progressbarsmallnew;
    this.rvStudyHistory = rvStudyHistory;
    this.shimmerStudy = shimmerStudy;
    this.toolbar = toolbar;
    this.tvStartLearning = tvStartLearning;
    this.ivMore = null;
    this.optionsBinding = null;
    this.rewardBinding = null;
    this.lvGroups = null;
    this.studyGroupV = null;
    this.tvRewards = null;
    this.tvViewAll = null;
    this.rvStudyPackages = null;
    this.rvBuyTogether = null;
    this.llBuyTogether = null;
    this.llWebsite = null;
    this.tvViewallBuyTogether = null;
    this.container = null;
    this.progressBar = null;
    // The aliases are null here too, since this layout has no groups card.
    this.viewAllText = null;
    this.groupsList = null;
  }

  /**
   * Groups-card variant: stores its eight arguments, nulls the study-history fields, and copies
   * tvViewAll and lvGroups into the alias fields.
   */
  public ActivityStudyBinding(LinearLayout rootView, ImageView ivMore, CourseInfoBinding optionsBinding, NeedHelpDrawerBinding rewardBinding, ListView lvGroups, View studyGroupV, TextView tvRewards, TextView tvViewAll) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.optionsBinding = optionsBinding;
    this.rewardBinding = rewardBinding;
    this.lvGroups = lvGroups;
    this.studyGroupV = studyGroupV;
    this.tvRewards = tvRewards;
    this.tvViewAll = tvViewAll;
    this.llPlaceHolder = null;
    this.lrNoSTUDY = null;
    this.progressbarsmallnew = null;
    this.rvStudyHistory = null;
    this.shimmerStudy = null;
    this.toolbar = null;
    this.tvStartLearning = null;
    this.rvStudyPackages = null;
    this.rvBuyTogether = null;
    this.llBuyTogether = null;
    this.llWebsite = null;
    this.tvViewallBuyTogether = null;
    this.container = null;
    this.progressBar = null;
    // Same objects as tvViewAll and lvGroups; a null argument yields a null alias as well.
    this.viewAllText = tvViewAll;
    this.groupsList = lvGroups;
  }

  @Override
  public ViewGroup getRoot() {
    return rootView;
  }
}
