/*
 * Keeps one screen's views as final fields that the constructor sets once, and getRoot returns the
 * RelativeLayout that holds them. The nested InfinityBannerBinding can be reached as both mBinding
 * and infinity, and both names point at the same object. The card, image and text fields are plain
 * references with no logic of their own, so all behaviour of these views is set by the callers
 * that read them.
 */
package com.valmerix.databinding;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentComparisonBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final CardView cvFollowers;

  public final CardView cvFollowing;

  /**
   * Nested binding, also exposed as infinity, and both are taken from the same constructor
   * argument.
   */
  public final InfinityBannerBinding mBinding;

  public final ImageView ivAverageAccuracy;

  public final ImageView ivAveragePercentage;

  public final ImageView ivAveragePercentile;

  public final ImageView ivAverageRank;

  public final ImageView ivCorrectAnswers;

  public final ImageView ivDocumentsRated;

  public final ImageView ivDocumentsRead;

  public final ImageView ivImageFollowing;

  public final ImageView ivImageFollwers;

  public final ImageView ivTestAttempted;

  public final ImageView ivTotalAnswers;

  public final ImageView ivTotalUpvotes;

  public final ImageView ivUserLevel;

  /**
   * Typed as the AndroidX SwipeRefreshLayout, so callers can set its refresh listener and
   * refreshing state directly through this field.
   */
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * Typed only as View, so callers get no layout-specific methods from it.
   */
  public final View space;

  public final TextView tvFollowersValue;

  public final TextView tvFollowingValue;

  /**
   * Alias of mBinding, with no parameter of its own.
   */
  public final InfinityBannerBinding infinity;

  /**
   * Takes twenty-one arguments in a fixed order, with thirteen ImageViews in a row between
   * mBinding and mSwipeRefreshLayout. Swapping two same-typed arguments still compiles but binds
   * each name to the other view.
   */
  public FragmentComparisonBinding(RelativeLayout rootView, CardView cvFollowers, CardView cvFollowing, InfinityBannerBinding mBinding, ImageView ivAverageAccuracy, ImageView ivAveragePercentage, ImageView ivAveragePercentile, ImageView ivAverageRank, ImageView ivCorrectAnswers, ImageView ivDocumentsRated, ImageView ivDocumentsRead, ImageView ivImageFollowing, ImageView ivImageFollwers, ImageView ivTestAttempted, ImageView ivTotalAnswers, ImageView ivTotalUpvotes, ImageView ivUserLevel, SwipeRefreshLayout mSwipeRefreshLayout, View space, TextView tvFollowersValue, TextView tvFollowingValue) {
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
    // Set from the same argument as mBinding, so a different banner binding reaches both names
    // through one parameter.
    this.infinity = mBinding;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
