package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class IncludedSectionBinding implements ViewBinding {
  public final View rootView;

  public final View course;

  public IncludedSectionBinding(View rootView, View course) {
    this.rootView = rootView;
    this.course = course;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
