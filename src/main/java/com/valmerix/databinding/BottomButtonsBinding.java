package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class BottomButtonsBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvBottomRight;

  public final TextView tvBottomLeft;

  public BottomButtonsBinding(View rootView, TextView tvBottomRight, TextView tvBottomLeft) {
    this.rootView = rootView;
    this.tvBottomRight = tvBottomRight;
    this.tvBottomLeft = tvBottomLeft;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
