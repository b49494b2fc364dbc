package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityMyPurchasesBinding implements ViewBinding {
  public final View rootView;

  public final View defaultTab;

  public ActivityMyPurchasesBinding(View rootView, View defaultTab) {
    this.rootView = rootView;
    this.defaultTab = defaultTab;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
