package com.valmerix.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentComparisonBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final View cvFollowers;

  public final View cvFollowing;

  public final InfinityBannerBinding mBinding;

  public final View ivAverageAccuracy;

  public final View ivAveragePercentage;

  public final View ivAveragePercentile;

  public final View ivAverageRank;

  public final View ivCorrectAnswers;

  public final View ivDocumentsRated;

  public final View ivDocumentsRead;

  public final View ivImageFollowing;

  public final View ivImageFollwers;

  public final View ivTestAttempted;

  public final View ivTotalAnswers;

  public final View ivTotalUpvotes;

  public final View ivUserLevel;

  public final View mSwipeRefreshLayout;

  public final View space;

  public final View tvFollowersValue;

  public final View tvFollowingValue;

  public final Object infinity;

  public FragmentComparisonBinding(RelativeLayout rootView, View cvFollowers, View cvFollowing, InfinityBannerBinding mBinding, View ivAverageAccuracy, View ivAveragePercentage, View ivAveragePercentile, View ivAverageRank, View ivCorrectAnswers, View ivDocumentsRated, View ivDocumentsRead, View ivImageFollowing, View ivImageFollwers, View ivTestAttempted, View ivTotalAnswers, View ivTotalUpvotes, View ivUserLevel, View mSwipeRefreshLayout, View space, View tvFollowersValue, View tvFollowingValue) {
    this.rootView = rootView;
    this.cvFollowers = cvFollowers;
    this.cvFollowing = cvFollowing;
    this.mBinding = mBinding;
    this.ivAverageAccuracy = ivAverageAccuracy;
    this.ivAveragePercentage = ivAveragePercentage;
    this.ivAveragePercentile = ivAveragePercentile;
    this.ivAverageRank = ivAverageRank;
    this.ivCorrectAnswers = ivCorrectAnswers;
    this.ivDocumentsRated = ivDocumentsRated;
    this.ivDocumentsRead = ivDocumentsRead;
    this.ivImageFollowing = ivImageFollowing;
    this.ivImageFollwers = ivImageFollwers;
    this.ivTestAttempted = ivTestAttempted;
    this.ivTotalAnswers = ivTotalAnswers;
    this.ivTotalUpvotes = ivTotalUpvotes;
    this.ivUserLevel = ivUserLevel;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.space = space;
    this.tvFollowersValue = tvFollowersValue;
    this.tvFollowingValue = tvFollowingValue;
    this.infinity = null;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
