package com.valmerix.databinding;

import android.view.View;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class DocViewerActivityBinding implements ViewBinding {
  public final View rootView;

  public final View banner;

  public final NestedScrollView motionScroll;

  public DocViewerActivityBinding(View rootView, View banner, NestedScrollView motionScroll) {
    this.rootView = rootView;
    this.banner = banner;
    this.motionScroll = motionScroll;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
