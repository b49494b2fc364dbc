/*
 * Binds a progress layout with four milestone labels, a ProgressBar and a text. bind looks each
 * view up by id with no null check, so a missing id leaves its field null.
 */
package com.valmerix.databinding;

import android.view.View;
import com.valmerix.R;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class WeekProgressBinding implements ViewBinding {
  public final View rootView;

  public final TextView milestone1;

  public final TextView milestone3;

  public final TextView milestone5;

  public final TextView milestone7;

  public final ProgressBar progressBar;

  public final TextView progressText;

  public WeekProgressBinding(View rootView, TextView milestone1, TextView milestone3, TextView milestone5, TextView milestone7, ProgressBar progressBar, TextView progressText) {
    this.rootView = rootView;
    this.milestone1 = milestone1;
    this.milestone3 = milestone3;
    this.milestone5 = milestone5;
    this.milestone7 = milestone7;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Each findViewById result is cast to its parameter type, so a view of the wrong type throws
   * ClassCastException here. Children are passed in constructor order: milestones, progressBar,
   * then progressText.
   */
  public static WeekProgressBinding bind(View rootView) {
    return new WeekProgressBinding(rootView, rootView.findViewById(R.id.milestone1), rootView.findViewById(R.id.milestone3),
        rootView.findViewById(R.id.milestone5), rootView.findViewById(R.id.milestone7), rootView.findViewById(R.id.progressBar),
        rootView.findViewById(R.id.progressText));
  }
}
