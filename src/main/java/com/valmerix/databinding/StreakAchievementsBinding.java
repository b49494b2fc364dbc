/*
 * Binds the streak screen's achievements block: a title, a nested week-progress binding and a
 * view-all control. For each of the 3x, 5x and 7x streak badges it holds a layout, a count text
 * and an empty-state view, followed by the document and test badges with a count and a label each.
 * inflate builds the tree, and bind resolves all nineteen child references in a single call,
 * binding the week-progress include first.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout streak_achievements: the streak screen's week progress and streak, document and test badges.
 */
public final class StreakAchievementsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView achievementsTitle;

  public final WeekProgressBinding weekProgress;

  public final View viewAll;

  public final View streakBadgesLayout;

  public final View streak3xLayout;

  public final TextView streak3xCount;

  public final View streak3xEmpty;

  public final View streak5xLayout;

  public final TextView streak5xCount;

  public final View streak5xEmpty;

  public final View streak7xLayout;

  public final TextView streak7xCount;

  public final View streak7xEmpty;

  public final View docsBadge;

  public final TextView docsBadgeCount;

  public final TextView docsBadgeLabel;

  public final View testsBadge;

  public final TextView testsBadgeCount;

  public final TextView testsBadgeLabel;

  // The badge count and label under the names the badge click listeners read.
  public final TextView tvBadgeName, tvBadgeDescription, badgeTitle, badgeDescription;

  public StreakAchievementsBinding(LinearLayout rootView, TextView achievementsTitle, WeekProgressBinding weekProgress, View viewAll, View streakBadgesLayout, View streak3xLayout, TextView streak3xCount, View streak3xEmpty, View streak5xLayout, TextView streak5xCount, View streak5xEmpty, View streak7xLayout, TextView streak7xCount, View streak7xEmpty, View docsBadge, TextView docsBadgeCount, TextView docsBadgeLabel, View testsBadge, TextView testsBadgeCount, TextView testsBadgeLabel) {
    this.rootView = rootView;
    this.achievementsTitle = achievementsTitle;
    this.weekProgress = weekProgress;
    this.viewAll = viewAll;
    this.streakBadgesLayout = streakBadgesLayout;
    this.streak3xLayout = streak3xLayout;
    this.streak3xCount = streak3xCount;
    this.streak3xEmpty = streak3xEmpty;
    this.streak5xLayout = streak5xLayout;
    this.streak5xCount = streak5xCount;
    this.streak5xEmpty = streak5xEmpty;
    this.streak7xLayout = streak7xLayout;
    this.streak7xCount = streak7xCount;
    this.streak7xEmpty = streak7xEmpty;
    this.docsBadge = docsBadge;
    this.docsBadgeCount = docsBadgeCount;
    this.docsBadgeLabel = docsBadgeLabel;
    this.testsBadge = testsBadge;
    this.testsBadgeCount = testsBadgeCount;
    this.testsBadgeLabel = testsBadgeLabel;
    // tvBadgeName and tvBadgeDescription are the docs badge's count and label, and badgeTitle and
    // badgeDescription are the tests badge's. They are the same objects, so text set through one
    // name appears under the other.
    this.tvBadgeName = docsBadgeCount;
    this.tvBadgeDescription = docsBadgeLabel;
    this.badgeTitle = testsBadgeCount;
    this.badgeDescription = testsBadgeLabel;
  }

  /**
   * Returns View even though the root is a LinearLayout; callers that need LinearLayout methods
   * read rootView.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout because bind casts it; if the layout's root type changes, bind
   * throws ClassCastException.
   */
  public static StreakAchievementsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.streak_achievements, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static StreakAchievementsBinding bind(View rootView) {
    // The week-progress include is found by its id and bound by WeekProgressBinding before this
    // constructor runs. Each streak badge contributes its layout, count and empty view in 3x, 5x,
    // 7x order, matching the parameter list, so reordering ids of views of the same class compiles
    // and runs but ties fields to the wrong views.
    return new StreakAchievementsBinding((LinearLayout) rootView, rootView.findViewById(R.id.achievementsTitle), WeekProgressBinding.bind(rootView.findViewById(R.id.weekProgress)), rootView.findViewById(R.id.viewAll), rootView.findViewById(R.id.streakBadgesLayout), rootView.findViewById(R.id.streak3xLayout), rootView.findViewById(R.id.streak3xCount), rootView.findViewById(R.id.streak3xEmpty), rootView.findViewById(R.id.streak5xLayout), rootView.findViewById(R.id.streak5xCount), rootView.findViewById(R.id.streak5xEmpty), rootView.findViewById(R.id.streak7xLayout), rootView.findViewById(R.id.streak7xCount), rootView.findViewById(R.id.streak7xEmpty), rootView.findViewById(R.id.docsBadge), rootView.findViewById(R.id.docsBadgeCount), rootView.findViewById(R.id.docsBadgeLabel), rootView.findViewById(R.id.testsBadge), rootView.findViewById(R.id.testsBadgeCount), rootView.findViewById(R.id.testsBadgeLabel));
  }
}
