package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentDocVideoPageBinding implements ViewBinding {
  public final View rootView;

  public final View actionView;

  public FragmentDocVideoPageBinding(View rootView, View actionView) {
    this.rootView = rootView;
    this.actionView = actionView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
