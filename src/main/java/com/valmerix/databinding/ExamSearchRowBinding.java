package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ExamSearchRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout layout;

  public final ImageView ivCategoryImage;

  public final TextView tvCategoryName;

  public final int variant;

  public ExamSearchRowBinding(ConstraintLayout rootView, ConstraintLayout layout, ImageView ivCategoryImage, TextView tvCategoryName, int variant) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivCategoryImage = ivCategoryImage;
    this.tvCategoryName = tvCategoryName;
    this.variant = variant;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
