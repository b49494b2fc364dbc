package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityFlashCardNewBinding implements ViewBinding {
  public final View rootView;

  public final ViewPager viewPager;

  public final View menuAnchor;

  public final View rootLayout;

  public ActivityFlashCardNewBinding(View rootView, ViewPager viewPager, View menuAnchor, View rootLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.menuAnchor = menuAnchor;
    this.rootLayout = rootLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
