/*
 * Resolves the root frame and three child views of one layout once and keeps them in final fields.
 * inflate creates the view tree and passes it to bind, which does every lookup, so both paths give
 * a binding built the same way.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_streak_completed, a part of the profile analysis screen (FragmentProfileAnalysisBinding.layoutStreakCompleted).
 */
public final class ProfileStreakCompletedBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final View streakCompletedCard;

  public final TextView tvStreakDays;

  public final TextView tvStreakMinutes;

  public ProfileStreakCompletedBinding(FrameLayout rootView, View streakCompletedCard, TextView tvStreakDays, TextView tvStreakMinutes) {
    this.rootView = rootView;
    this.streakCompletedCard = streakCompletedCard;
    this.tvStreakDays = tvStreakDays;
    this.tvStreakMinutes = tvStreakMinutes;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated unattached and then added by hand, so the returned root is the
   * layout's own FrameLayout and not the parent. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  public static ProfileStreakCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_streak_completed, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ProfileStreakCompletedBinding bind(View rootView) {
    return new ProfileStreakCompletedBinding((FrameLayout) rootView, rootView.findViewById(R.id.streakCompletedCard), rootView.findViewById(R.id.tvStreakDays), rootView.findViewById(R.id.tvStreakMinutes));
  }
}
