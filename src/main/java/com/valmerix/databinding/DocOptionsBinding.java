package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class DocOptionsBinding implements ViewBinding {
  public final View rootView;

  public final ImageView ivToggleArrow;

  public final View rootLayout;

  public final Object rateLayout;

  public final TextView btnFeedback;

  public DocOptionsBinding(View rootView, ImageView ivToggleArrow, View rootLayout, Object rateLayout, TextView btnFeedback) {
    this.rootView = rootView;
    this.ivToggleArrow = ivToggleArrow;
    this.rootLayout = rootLayout;
    this.rateLayout = rateLayout;
    this.btnFeedback = btnFeedback;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
