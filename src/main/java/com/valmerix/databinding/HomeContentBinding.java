package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class HomeContentBinding implements ViewBinding {
  public final View rootView;

  public final View arrowView;

  public final Object halfScreenBanner;

  public final View notificationBadge;

  public final View notificationButton;

  public final View notificationView;

  public final Object popBanner;

  public final ViewPager viewPager;

  public HomeContentBinding(View rootView, View arrowView, Object halfScreenBanner, View notificationBadge, View notificationButton, View notificationView, Object popBanner, ViewPager viewPager) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.halfScreenBanner = halfScreenBanner;
    this.notificationBadge = notificationBadge;
    this.notificationButton = notificationButton;
    this.notificationView = notificationView;
    this.popBanner = popBanner;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
