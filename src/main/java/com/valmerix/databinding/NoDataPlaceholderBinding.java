package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class NoDataPlaceholderBinding implements ViewBinding {
  public final View rootView;

  public final ImageView ivIcon;

  public final TextView tvAttemptTest;

  public final int variant;

  public NoDataPlaceholderBinding(ConstraintLayout rootView, ImageView ivIcon, TextView tvAttemptTest, int variant) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAttemptTest = tvAttemptTest;
    this.variant = variant;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
