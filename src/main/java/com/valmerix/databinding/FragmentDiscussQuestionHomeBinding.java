/*
 * Holds a screen's tab strip, pager and three further views as final fields set once by the
 * constructor, and getRoot returns the CoordinatorLayout root. None of the fields is checked for
 * null when it is stored.
 */
package com.valmerix.databinding;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.valmerix.util.CustomTabLayout;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentDiscussQuestionHomeBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final View tabSeparator;

  /**
   * Typed as the app's CustomTabLayout, so the methods callers use come from that class.
   */
  public final CustomTabLayout tabs;

  public final View scrollDisableView;

  public final View blurredView;

  /**
   * Typed as the ViewPager from the androidx.viewpager library, not ViewPager2, so it takes
   * adapters made for that class.
   */
  public final ViewPager viewPager;

  public FragmentDiscussQuestionHomeBinding(CoordinatorLayout rootView, View tabSeparator, CustomTabLayout tabs, View scrollDisableView, View blurredView, ViewPager viewPager) {
    this.rootView = rootView;
    this.tabSeparator = tabSeparator;
    this.tabs = tabs;
    this.scrollDisableView = scrollDisableView;
    this.blurredView = blurredView;
    this.viewPager = viewPager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
