package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ViewMoreListBinding implements ViewBinding {
  public final View rootView;

  public final View cardViewLess;

  public final View tvViewLess;

  public final View viewMoreLayout;

  public ViewMoreListBinding(View rootView, View cardViewLess, View tvViewLess, View viewMoreLayout) {
    this.rootView = rootView;
    this.cardViewLess = cardViewLess;
    this.tvViewLess = tvViewLess;
    this.viewMoreLayout = viewMoreLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
