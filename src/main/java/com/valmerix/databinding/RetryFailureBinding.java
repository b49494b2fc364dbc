package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class RetryFailureBinding implements ViewBinding {
  public final RelativeLayout rootView;
  /** rootView under the name the old home screen reads. */
  public final RelativeLayout root;

  public final ImageView ivBundleImage;

  public final TextView tvBundleTitle;

  public RetryFailureBinding(RelativeLayout rootView, ImageView ivBundleImage, TextView tvBundleTitle) {
    this.rootView = rootView;
    this.root = rootView;
    this.ivBundleImage = ivBundleImage;
    this.tvBundleTitle = tvBundleTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
