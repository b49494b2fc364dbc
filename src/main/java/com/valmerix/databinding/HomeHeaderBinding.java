/*
 * Holds the home header's views, each passed in ready-made; the class searches for nothing and
 * checks no argument for null.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class HomeHeaderBinding implements ViewBinding {
  public final View rootView;

  public final View defaultTab;

  public final View freeUserAction;

  public final View freeUserInfo;

  public final View memberBadge;

  public final ImageView memberIcon;

  public final TextView membershipText;

  public final View shareEarnArrow;

  public final TextView shareEarnText;

  public final View shareEarnView;

  public final TextView upgradeLabel;

  public final View upgradeView;

  /**
   * Eleven views follow the root by position, seven of them plain View, so arguments in the wrong
   * order still compile; memberIcon, membershipText, shareEarnText and upgradeLabel are typed so
   * callers can set images and text without a cast.
   */
  public HomeHeaderBinding(View rootView, View defaultTab, View freeUserAction, View freeUserInfo, View memberBadge, ImageView memberIcon, TextView membershipText, View shareEarnArrow, TextView shareEarnText, View shareEarnView, TextView upgradeLabel, View upgradeView) {
    this.rootView = rootView;
    this.defaultTab = defaultTab;
    this.freeUserAction = freeUserAction;
    this.freeUserInfo = freeUserInfo;
    this.memberBadge = memberBadge;
    this.memberIcon = memberIcon;
    this.membershipText = membershipText;
    this.shareEarnArrow = shareEarnArrow;
    this.shareEarnText = shareEarnText;
    this.shareEarnView = shareEarnView;
    this.upgradeLabel = upgradeLabel;
    this.upgradeView = upgradeView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
