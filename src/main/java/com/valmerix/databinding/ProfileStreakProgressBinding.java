/*
 * Wraps the streak-progress part of the profile screen: bind looks up the progress bar, the card
 * and two text views under the given root, and inflate builds that root first and then calls bind.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_streak_progress, a part of the profile analysis screen (FragmentProfileAnalysisBinding.layoutStreakProgress).
 */
public final class ProfileStreakProgressBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar pbStreak;

  public final View streakProgressCard;

  public final TextView tvStreakCount;

  public final TextView tvStreakTime;

  public ProfileStreakProgressBinding(FrameLayout rootView, ProgressBar pbStreak, View streakProgressCard, TextView tvStreakCount, TextView tvStreakTime) {
    this.rootView = rootView;
    this.pbStreak = pbStreak;
    this.streakProgressCard = streakProgressCard;
    this.tvStreakCount = tvStreakCount;
    this.tvStreakTime = tvStreakTime;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProfileStreakProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means inflate returns the layout root
    // itself, which bind can then cast.
    View root = inflater.inflate(R.layout.profile_streak_progress, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * No lookup is null-checked, so an id absent from the layout leaves its field null. A root that
   * is not a FrameLayout, or a view of another class under one of these ids, throws
   * ClassCastException here.
   */
  public static ProfileStreakProgressBinding bind(View rootView) {
    return new ProfileStreakProgressBinding((FrameLayout) rootView, rootView.findViewById(R.id.pbStreak), rootView.findViewById(R.id.streakProgressCard), rootView.findViewById(R.id.tvStreakCount), rootView.findViewById(R.id.tvStreakTime));
  }
}
