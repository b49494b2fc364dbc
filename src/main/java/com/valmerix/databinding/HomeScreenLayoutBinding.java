/*
 * Holds the home screen's views under a CoordinatorLayout root, each passed in ready-made by the
 * caller; nothing is looked up or checked here. Plain widgets are kept as their own types, while
 * included blocks are kept as their own binding objects, whose views are reached through those
 * objects.
 */
package com.valmerix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valmerix.activity.ViewPagerNonSwipable;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class HomeScreenLayoutBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * A Lottie view, so callers drive its animation through LottieAnimationView calls such as
   * playAnimation.
   */
  public final LottieAnimationView fireAnimation;

  public final AppBarLayout homeAppBarLayout;

  /**
   * infinity2 and infinity3 are bindings of different classes, so despite the similar names they
   * are separate blocks with separate fields.
   */
  public final InfinityBannerBinding infinity2;

  public final InfinityOfferBinding infinity3;

  public final ImageView ivArrow;

  public final ImageView ivBackButton;

  public final ImageView ivDiscuss;

  public final ImageView ivInfo;

  public final ImageView ivNavButton;

  public final ImageView ivNotification;

  public final ImageView ivSearch;

  public final ImageView ivShare;

  public final ImageView ivStreak;

  public final ImageView ivUsrImg;

  public final ImageView ivWallet;

  public final CardRazorPayBinding llCardRazorPay;

  public final LinearLayout llUser;

  public final LinearLayout lrEmony;

  /**
   * Typed as the app's ViewPagerNonSwipable class, so only that type can be passed in for pager.
   */
  public final ViewPagerNonSwipable pager;

  public final PaymentSuccessBinding paymentSuccess;

  /**
   * A WebView held beside the pager; its settings and page loading are left to the code using this
   * binding.
   */
  public final WebView paymentWebview;

  public final PlaceholderBinding placeholder;

  public final RetryFailureBinding retryFailure;

  public final RelativeLayout rlDeviceLimit;

  public final RelativeLayout rlNotification;

  public final RelativeLayout rlStreak;

  /**
   * tabs and pager are separate fields and this binding does not link them, so tabs and pages stay
   * in step only if callers wire them together.
   */
  public final TabLayout tabs;

  public final RelativeLayout toolbar;

  public final TextView tvEmony;

  public final TextView tvNoInternet;

  public final TextView tvNotificationCount;

  public final TextView tvTitle;

  public final TextView tvViewDownloads;

  public final UpgradeInfinityBinding upgradeInfinity;

  /**
   * Also a different class from upgradeInfinity: UpgradeInfinityBannerBinding against
   * UpgradeInfinityBinding.
   */
  public final UpgradeInfinityBannerBinding upgradeInfinity2;

  /**
   * Thirty-six parameters are matched by position, including eleven ImageView, five TextView and
   * four RelativeLayout, so two of one type swapped still compile and bind the wrong view; none is
   * checked for null.
   */
  public HomeScreenLayoutBinding(CoordinatorLayout rootView, LottieAnimationView fireAnimation, AppBarLayout homeAppBarLayout, InfinityBannerBinding infinity2, InfinityOfferBinding infinity3, ImageView ivArrow, ImageView ivBackButton, ImageView ivDiscuss, ImageView ivInfo, ImageView ivNavButton, ImageView ivNotification, ImageView ivSearch, ImageView ivShare, ImageView ivStreak, ImageView ivUsrImg, ImageView ivWallet, CardRazorPayBinding llCardRazorPay, LinearLayout llUser, LinearLayout lrEmony, ViewPagerNonSwipable pager, PaymentSuccessBinding paymentSuccess, WebView paymentWebview, PlaceholderBinding placeholder, RetryFailureBinding retryFailure, RelativeLayout rlDeviceLimit, RelativeLayout rlNotification, RelativeLayout rlStreak, TabLayout tabs, RelativeLayout toolbar, TextView tvEmony, TextView tvNoInternet, TextView tvNotificationCount, TextView tvTitle, TextView tvViewDownloads, UpgradeInfinityBinding upgradeInfinity, UpgradeInfinityBannerBinding upgradeInfinity2) {
    this.rootView = rootView;
    this.fireAnimation = fireAnimation;
    this.homeAppBarLayout = homeAppBarLayout;
    this.infinity2 = infinity2;
    this.infinity3 = infinity3;
    this.ivArrow = ivArrow;
    this.ivBackButton = ivBackButton;
    this.ivDiscuss = ivDiscuss;
    this.ivInfo = ivInfo;
    this.ivNavButton = ivNavButton;
    this.ivNotification = ivNotification;
    this.ivSearch = ivSearch;
    this.ivShare = ivShare;
    this.ivStreak = ivStreak;
    this.ivUsrImg = ivUsrImg;
    this.ivWallet = ivWallet;
    this.llCardRazorPay = llCardRazorPay;
    this.llUser = llUser;
    this.lrEmony = lrEmony;
    this.pager = pager;
    this.paymentSuccess = paymentSuccess;
    this.paymentWebview = paymentWebview;
    this.placeholder = placeholder;
    this.retryFailure = retryFailure;
    this.rlDeviceLimit = rlDeviceLimit;
    this.rlNotification = rlNotification;
    this.rlStreak = rlStreak;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvEmony = tvEmony;
    this.tvNoInternet = tvNoInternet;
    this.tvNotificationCount = tvNotificationCount;
    this.tvTitle = tvTitle;
    this.tvViewDownloads = tvViewDownloads;
    this.upgradeInfinity = upgradeInfinity;
    this.upgradeInfinity2 = upgradeInfinity2;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
