/*
 * Binds the streak sheet's challenge card: four step labels, a progress bar and a day-count text
 * under a LinearLayout root. inflate creates the tree and bind resolves the six children by id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout streak_challenge: the 7-day challenge card of the streak sheet (four steps, progress, day count).
 */
public final class StreakChallengeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView step1txt;

  public final TextView step2txt;

  public final TextView step3txt;

  public final TextView step4txt;

  public final ProgressBar progressBar;

  public final TextView tvDays;

  public StreakChallengeBinding(LinearLayout rootView, TextView step1txt, TextView step2txt, TextView step3txt, TextView step4txt, ProgressBar progressBar, TextView tvDays) {
    this.rootView = rootView;
    this.step1txt = step1txt;
    this.step2txt = step2txt;
    this.step3txt = step3txt;
    this.step4txt = step4txt;
    this.progressBar = progressBar;
    this.tvDays = tvDays;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static StreakChallengeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the card root itself; addView then attaches
    // it when asked.
    View root = inflater.inflate(R.layout.streak_challenge, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static StreakChallengeBinding bind(View rootView) {
    // The four step texts are passed in step order, 1 to 4. Since all of them are TextViews,
    // swapping two ids compiles and runs but ties each field to the other step's view. A missing
    // id leaves its field null.
    return new StreakChallengeBinding((LinearLayout) rootView, rootView.findViewById(R.id.step1txt), rootView.findViewById(R.id.step2txt), rootView.findViewById(R.id.step3txt), rootView.findViewById(R.id.step4txt), rootView.findViewById(R.id.progressBar), rootView.findViewById(R.id.tvDays));
  }
}
