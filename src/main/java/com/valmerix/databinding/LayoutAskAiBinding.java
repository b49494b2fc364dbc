/*
 * Holds six TextViews under a ConstraintLayout root; with no bind or inflate here, callers look up
 * each view and pass it to the constructor, which stores it unchecked.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class LayoutAskAiBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView tvAskAiTitle;

  public final TextView tvCreditLeft;

  public final TextView tvGetFlashcard;

  public final TextView tvGetNotes;

  public final TextView tvPracticeTest;

  public final TextView tvStudyPlan;

  /**
   * Parameter order is all that ties each TextView to its field, and since all six share one type
   * a swapped argument still compiles.
   */
  public LayoutAskAiBinding(ConstraintLayout rootView, TextView tvAskAiTitle, TextView tvCreditLeft, TextView tvGetFlashcard, TextView tvGetNotes, TextView tvPracticeTest, TextView tvStudyPlan) {
    this.rootView = rootView;
    this.tvAskAiTitle = tvAskAiTitle;
    this.tvCreditLeft = tvCreditLeft;
    this.tvGetFlashcard = tvGetFlashcard;
    this.tvGetNotes = tvGetNotes;
    this.tvPracticeTest = tvPracticeTest;
    this.tvStudyPlan = tvStudyPlan;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
