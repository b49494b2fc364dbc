package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  public final View rootView;

  public final View scrollView;

  public IncludedLayoutBinding(View rootView, View scrollView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
