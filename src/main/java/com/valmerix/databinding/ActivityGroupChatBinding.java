/*
 * Holds the views of the activity_group_chat layout as final fields set once by the constructor: a
 * star icon, a TabLayout, a ViewPager and the included toolbar's own binding. getRoot returns the
 * RelativeLayout root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_group_chat: holds the views its callers use, each a child of rootView.
 */
public final class ActivityGroupChatBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView ivStar;

  public final TabLayout tabs;

  /**
   * Binding of the included toolbar rather than a view; its views are reached through it.
   */
  public final ToolbarBinding toolbar;

  public final ViewPager viewPager;

  public ActivityGroupChatBinding(RelativeLayout rootView, ImageView ivStar, TabLayout tabs, ToolbarBinding toolbar, ViewPager viewPager) {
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
