/*
 * Holds the views of the level screen. These are a pull-to-refresh container and rows for correct
 * answers, joining bonus, learning and upvotes. There is also an infinity bonus card, a total
 * level text and nested bindings for the included toolbar, placeholder, achievements and badges
 * layouts. The caller passes every view except badges, which the constructor binds itself from
 * rootView.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class LevelBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final CardView cvInfinityBonus;

  public final ImageView ivCorrectAnswer;

  public final ImageView ivInfinityBonus;

  public final ImageView ivJoiningBonus;

  public final ImageView ivLearning;

  public final ImageView ivUpvotes;

  /**
   * Nested binding of an included layout; its own fields hold that layout's views, reached through
   * this one.
   */
  public final TestDashboardBinding latstAchievments;

  public final RelativeLayout llInfinityBonus;

  public final SwipeRefreshLayout mSwipeRefreshLayout;

  public final PlaceholderBinding placeholder;

  public final RelativeLayout rlCorrectAnswer;

  public final RelativeLayout rlJoiningBonus;

  public final RelativeLayout rlLearning;

  public final RelativeLayout rlUpvotes;

  public final ToolbarBinding toolbar;

  public final TextView tvCorrectAnswerText;

  public final TextView tvCorrectAnswerValue;

  public final TextView tvInfinityBonus;

  public final TextView tvLearningMinutesText;

  public final TextView tvLearningMinutesValue;

  public final TextView tvTotalLevel;

  public final TextView tvUpvoteValue;

  public final TextView tvUpvoteValueText;

  /**
   * Not a constructor parameter: set at the end of the constructor from rootView, so every
   * instance has it whichever way it was built.
   */
  public final LevelBadgesBinding badges;

  public LevelBinding(RelativeLayout rootView, CardView cvInfinityBonus, ImageView ivCorrectAnswer, ImageView ivInfinityBonus, ImageView ivJoiningBonus, ImageView ivLearning, ImageView ivUpvotes, TestDashboardBinding latstAchievments, RelativeLayout llInfinityBonus, SwipeRefreshLayout mSwipeRefreshLayout, PlaceholderBinding placeholder, RelativeLayout rlCorrectAnswer, RelativeLayout rlJoiningBonus, RelativeLayout rlLearning, RelativeLayout rlUpvotes, ToolbarBinding toolbar, TextView tvCorrectAnswerText, TextView tvCorrectAnswerValue, TextView tvInfinityBonus, TextView tvLearningMinutesText, TextView tvLearningMinutesValue, TextView tvTotalLevel, TextView tvUpvoteValue, TextView tvUpvoteValueText) {
    this.rootView = rootView;
    this.cvInfinityBonus = cvInfinityBonus;
    this.ivCorrectAnswer = ivCorrectAnswer;
    this.ivInfinityBonus = ivInfinityBonus;
    this.ivJoiningBonus = ivJoiningBonus;
    this.ivLearning = ivLearning;
    this.ivUpvotes = ivUpvotes;
    this.latstAchievments = latstAchievments;
    this.llInfinityBonus = llInfinityBonus;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.placeholder = placeholder;
    this.rlCorrectAnswer = rlCorrectAnswer;
    this.rlJoiningBonus = rlJoiningBonus;
    this.rlLearning = rlLearning;
    this.rlUpvotes = rlUpvotes;
    this.toolbar = toolbar;
    this.tvCorrectAnswerText = tvCorrectAnswerText;
    this.tvCorrectAnswerValue = tvCorrectAnswerValue;
    this.tvInfinityBonus = tvInfinityBonus;
    this.tvLearningMinutesText = tvLearningMinutesText;
    this.tvLearningMinutesValue = tvLearningMinutesValue;
    this.tvTotalLevel = tvTotalLevel;
    this.tvUpvoteValue = tvUpvoteValue;
    this.tvUpvoteValueText = tvUpvoteValueText;
    // The view with id badges must exist under rootView and be a LinearLayout:
    // LevelBadgesBinding.bind casts it, then searches its seventeen children, each of which may
    // come back null without failing.
    this.badges = LevelBadgesBinding.bind(rootView.findViewById(com.valmerix.R.id.badges));
  }

  /**
   * Covariant return: callers get the RelativeLayout directly instead of a View.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
