/*
 * Holds the home activity's views, built from views and blocks its caller has already found, since
 * the class never searches the layout itself. Most included blocks are Parts, loose holders whose
 * public fields readers fill or read by name, while includedLayout and offerStrip are kept as
 * binding objects of their own. The final fields are fixed by the constructor, and the non-final
 * Part fields declared beside them start out null until something assigns them.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class HomeActivityBinding implements ViewBinding {
  public final View rootView;

  /** An included block of the old home layout (banner, ad, loading, empty or success block): the views its readers name. */
  public static final class Part {
    /**
     * Every Part field is public, non-final and starts as null, so a reader must check a view
     * before using it unless whoever built the Part set it.
     */
    public View bannerLayout, rlTopBanner, ivTopBannerClose, rlBanner, ivBannerClose, llBannerDetails, tvBannerAction, rlLoading,
        progressWheel, errorLayout, scrollView, closeView, tvDocsVideos, tvLearnPractice, adLayout, bottomAdRoot, topAdRoot, tvTimer,
        successScrollView, successStatementText, rlEmpty, ivEmpty;
    public View bannerScroll, firstPromptLayout, secondPromptLayout, referralText;
    public View root;
    public TextView tvNotificationCount, tvOfferTimer, messageText;
    /**
     * A Part can hold another Part, so the offer block is reached as part.offerLayout and then
     * through that Part's own fields.
     */
    public Part offerLayout;
    public TextView tvHelp, tvWhyWait, tvAllYouNeed, tvQuote, adText, tvBottomAdText, tvTopAdText, tvEmpty;
  }

  /** The empty-state block, under the name the old home screen reads. */
  public Part emptyLayout;
  /** The upgrade block, under the name the old home screen's member-state update reads. */
  public Part upgradeLayout;
  /** Blocks of the old home layout under the names its banner and prompt listeners read. */
  public Part bannerLayout, firstPrompt, secondPrompt, appBarHome, overlay;

  /**
   * The classic androidx ViewPager, fed by a PagerAdapter, unlike the ViewPager2 held by
   * HomeContentBinding.
   */
  public final ViewPager viewPager;

  /**
   * loadingLayout and the other Part fields are final references, but the fields inside those Part
   * objects stay open to change by any reader.
   */
  public final Part loadingLayout;

  public final TextView tvConnectionStatus;

  public final Part halfScreenBanner2;

  public final Part topBanner;

  public final Part bottomAdBinding;

  public final Part bottomBanner;

  public final Part halfScreenBanner;

  public final TextView categoryText;

  public final LinearLayout llOfflineMode;

  public final Part topAdBinding;

  public final TextView discussTab;

  public final TextView tvEmoney;

  public final Part purchaseSuccessLayout;

  public final ImageView ivHomeMenu;

  public final Part bannerBottom;

  public final Part sheetInclude;

  public final Part failurePopup;

  public final Part slideUpBanner;

  public final View restrictionView;

  /**
   * Kept as its own binding object rather than a Part, so its views come only through that
   * object's fields.
   */
  public final IncludedLayoutBinding includedLayout;

  public final ImageView ivHomeDrawer;

  public final ImageView ivSearch;

  public final ImageView ivStoreInfo;

  public final ImageView ivNotification;

  public final View contentView;

  public final TextView emoneyText;

  public final ImageView ivChat;

  public final ImageView ivProfile;

  public final ImageView ivShare;

  public final View loader;

  public final View noInternetView;

  public final View notifDot;

  /**
   * Like includedLayout, a separate binding object; none of its views are copied into fields of
   * this class.
   */
  public final ConstraintLayoutBinding offerStrip;

  public final View statusView;

  /**
   * Arguments are matched by position across thirty-six parameters, twelve of them Part and eight
   * ImageView, so swapping two of one type still compiles and binds the wrong view; no argument is
   * checked for null.
   */
  public HomeActivityBinding(View rootView, ViewPager viewPager, Part loadingLayout, TextView tvConnectionStatus, Part halfScreenBanner2, Part topBanner, Part bottomAdBinding, Part bottomBanner, Part halfScreenBanner, TextView categoryText, LinearLayout llOfflineMode, Part topAdBinding, TextView discussTab, TextView tvEmoney, Part purchaseSuccessLayout, ImageView ivHomeMenu, Part bannerBottom, Part sheetInclude, Part failurePopup, Part slideUpBanner, View restrictionView, IncludedLayoutBinding includedLayout, ImageView ivHomeDrawer, ImageView ivSearch, ImageView ivStoreInfo, ImageView ivNotification, View contentView, TextView emoneyText, ImageView ivChat, ImageView ivProfile, ImageView ivShare, View loader, View noInternetView, View notifDot, ConstraintLayoutBinding offerStrip, View statusView) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.loadingLayout = loadingLayout;
    this.tvConnectionStatus = tvConnectionStatus;
    this.halfScreenBanner2 = halfScreenBanner2;
    this.topBanner = topBanner;
    this.bottomAdBinding = bottomAdBinding;
    this.bottomBanner = bottomBanner;
    this.halfScreenBanner = halfScreenBanner;
    this.categoryText = categoryText;
    this.llOfflineMode = llOfflineMode;
    this.topAdBinding = topAdBinding;
    this.discussTab = discussTab;
    this.tvEmoney = tvEmoney;
    this.purchaseSuccessLayout = purchaseSuccessLayout;
    this.ivHomeMenu = ivHomeMenu;
    this.bannerBottom = bannerBottom;
    this.sheetInclude = sheetInclude;
    this.failurePopup = failurePopup;
    this.slideUpBanner = slideUpBanner;
    this.restrictionView = restrictionView;
    this.includedLayout = includedLayout;
    this.ivHomeDrawer = ivHomeDrawer;
    this.ivSearch = ivSearch;
    this.ivStoreInfo = ivStoreInfo;
    this.ivNotification = ivNotification;
    this.contentView = contentView;
    this.emoneyText = emoneyText;
    this.ivChat = ivChat;
    this.ivProfile = ivProfile;
    this.ivShare = ivShare;
    this.loader = loader;
    this.noInternetView = noInternetView;
    this.notifDot = notifDot;
    this.offerStrip = offerStrip;
    this.statusView = statusView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
