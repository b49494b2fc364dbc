package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class LayoutProgressBinding implements ViewBinding {
  public final View rootView;

  public final View layoutPB;

  public LayoutProgressBinding(View rootView, View layoutPB) {
    this.rootView = rootView;
    this.layoutPB = layoutPB;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
