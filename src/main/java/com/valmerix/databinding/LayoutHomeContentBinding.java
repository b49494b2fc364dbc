package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class LayoutHomeContentBinding implements ViewBinding {
  public final View rootView;

  public final Object topAdBanner;

  public LayoutHomeContentBinding(View rootView, Object topAdBanner) {
    this.rootView = rootView;
    this.topAdBanner = topAdBanner;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
