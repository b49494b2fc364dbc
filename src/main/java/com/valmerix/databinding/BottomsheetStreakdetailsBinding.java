/*
 * Builds typed references for the bottomsheet_streakdetails layout. inflate creates the tree, and
 * bind looks up each child by id in one pass, wrapping the child with id challege in its own
 * StreakChallengeBinding. Unlike the checked bindings, bind does no presence test, so an id absent
 * from the layout leaves the matching plain view field null instead of throwing.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout bottomsheet_streakdetails: the streak sheet's days, challenge card and streak figures.
 */
public final class BottomsheetStreakdetailsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView rvAttendenceDays;

  public final TextView tvStreakContLearn;

  /**
   * A nested binding for the challenge card, created by passing the child with id challege to
   * StreakChallengeBinding.bind.
   */
  public final StreakChallengeBinding challege;

  public final View rlLearningDayStreak;

  public final View rlLearningTimeStreak;

  public final TextView tvBestStreakValue;

  public final TextView tvLearningDayValue;

  public final TextView tvTodayMin;

  public final TextView streakText;

  public final TextView todayReadTimeText;

  public final TextView learningTimeText;

  /**
   * Several TextView parameters sit side by side, so swapped arguments still compile and bind the
   * wrong text; the argument order must match the field list.
   */
  public BottomsheetStreakdetailsBinding(LinearLayout rootView, RecyclerView rvAttendenceDays, TextView tvStreakContLearn, StreakChallengeBinding challege, View rlLearningDayStreak, View rlLearningTimeStreak, TextView tvBestStreakValue, TextView tvLearningDayValue, TextView tvTodayMin, TextView streakText, TextView todayReadTimeText, TextView learningTimeText) {
    this.rootView = rootView;
    this.rvAttendenceDays = rvAttendenceDays;
    this.tvStreakContLearn = tvStreakContLearn;
    this.challege = challege;
    this.rlLearningDayStreak = rlLearningDayStreak;
    this.rlLearningTimeStreak = rlLearningTimeStreak;
    this.tvBestStreakValue = tvBestStreakValue;
    this.tvLearningDayValue = tvLearningDayValue;
    this.tvTodayMin = tvTodayMin;
    this.streakText = streakText;
    this.todayReadTimeText = todayReadTimeText;
    this.learningTimeText = learningTimeText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BottomsheetStreakdetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomsheetStreakdetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_streakdetails, parent, false);
    // Attaching happens here only when asked, and parent must then be non-null.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static BottomsheetStreakdetailsBinding bind(View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException. Each findViewById
    // result is typed to its constructor parameter, so a view found under an id but of another
    // class also fails with ClassCastException.
    return new BottomsheetStreakdetailsBinding((LinearLayout) rootView, rootView.findViewById(R.id.rvAttendenceDays), rootView.findViewById(R.id.tvStreakContLearn), StreakChallengeBinding.bind(rootView.findViewById(R.id.challege)), rootView.findViewById(R.id.rlLearningDayStreak), rootView.findViewById(R.id.rlLearningTimeStreak), rootView.findViewById(R.id.tvBestStreakValue), rootView.findViewById(R.id.tvLearningDayValue), rootView.findViewById(R.id.tvTodayMin), rootView.findViewById(R.id.streakText), rootView.findViewById(R.id.todayReadTimeText), rootView.findViewById(R.id.learningTimeText));
  }
}
