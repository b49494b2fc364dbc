package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class BannerDialogBinding implements ViewBinding {
  public final View rootView;

  public final View tvTitle;

  public BannerDialogBinding(View rootView, View tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
