package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class LayoutHomeContentBinding implements ViewBinding {
  public final View rootView;

  public final TopAdBanner topAdBanner;

  /** The learn tab's top ad: its text, container and price timer. */
  public static final class TopAdBanner {
    public android.widget.TextView tvAdText;
    public View adContainer, tvPriceTimer;
  }

  public LayoutHomeContentBinding(View rootView, TopAdBanner topAdBanner) {
    this.rootView = rootView;
    this.topAdBanner = topAdBanner;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
