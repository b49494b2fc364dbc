/*
 * Holds the already-found views of one solution group row, with no lookup or inflation of its own,
 * so whoever builds it must pass each child in constructor order.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ItemSolutionGroupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider1;

  public final View divider2;

  public final ImageView ivArrowDown;

  public final ImageView ivMarkForReview;

  /**
   * A separate ConstraintLayout field from rootView; nothing here ties the two together, so
   * whether they are the same view depends on what the caller passes.
   */
  public final ConstraintLayout constraintLayout;

  public final TextView tvQlevel;

  public final TextView tvQuestion;

  public final TextView tvQuestionNumber;

  public final TextView tvQuestionState;

  public final TextView tvTimeTaken;

  public final View vSeparator;

  /**
   * Several parameters share a type, such as the five TextViews, so swapping two arguments still
   * compiles but binds the wrong views.
   */
  public ItemSolutionGroupBinding(ConstraintLayout rootView, View divider1, View divider2, ImageView ivArrowDown, ImageView ivMarkForReview, ConstraintLayout constraintLayout, TextView tvQlevel, TextView tvQuestion, TextView tvQuestionNumber, TextView tvQuestionState, TextView tvTimeTaken, View vSeparator) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivArrowDown = ivArrowDown;
    this.ivMarkForReview = ivMarkForReview;
    this.constraintLayout = constraintLayout;
    this.tvQlevel = tvQlevel;
    this.tvQuestion = tvQuestion;
    this.tvQuestionNumber = tvQuestionNumber;
    this.tvQuestionState = tvQuestionState;
    this.tvTimeTaken = tvTimeTaken;
    this.vSeparator = vSeparator;
  }

  /**
   * Returns ConstraintLayout rather than View, which Java allows as a covariant override of
   * getRoot.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
