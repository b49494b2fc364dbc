package com.valmerix.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityGroupChatBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final View ivStar;

  public final View tabs;

  public final ToolbarBinding toolbar;

  public final View viewPager;

  public ActivityGroupChatBinding(RelativeLayout rootView, View ivStar, View tabs, ToolbarBinding toolbar, View viewPager) {
    this.rootView = rootView;
    this.ivStar = ivStar;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
