package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class LayoutAdBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvAdText;

  public LayoutAdBinding(View rootView, TextView tvAdText) {
    this.rootView = rootView;
    this.tvAdText = tvAdText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
