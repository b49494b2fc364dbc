/*
 * Holds typed references to the home screen's views. The constructor receives every view already
 * found and stores each in a final field, and getRoot hands back the root. No inflate or bind
 * exists here, so the caller must find each view itself and pass them in the constructor's
 * parameter order. tvMoneyAd and the three Part fields are not constructor parameters, so they
 * stay null until a caller assigns them.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ContentHomeBinding implements ViewBinding {
  public final View rootView;

  /**
   * Like every final field below, this is set once by the constructor and never replaced, so a
   * view that was null at construction stays null.
   */
  public final TextView tvTitle;
  /** The side-bar money ad text, under the name the old home screen's money click reads. */
  public TextView tvMoneyAd;
  /** The help row and the upgrade banner, under the names the old home screen reads. */
  public HomeActivityBinding.Part helpLayout, upgradeBanner, referralSection;

  public final TextView tvMyAnalysis;

  public final TabLayout tabLayout;

  /**
   * This is the androidx viewpager ViewPager class, so its adapter and listeners must use that
   * API.
   */
  public final ViewPager viewPager;

  public final TextView tvChangeExam;

  public final TextView changeExamText;

  public final LinearLayout llUpgrade;

  public final LinearLayout llSubscription;

  /**
   * llReferral, referralLayout and the non-final referralSection are three separate fields; only
   * the first two come from the constructor.
   */
  public final LinearLayout llReferral;

  public final TextView tvInfinityBadge;

  public final TextView tvMoneyLabel;

  public final LinearLayout llHomeItem;

  public final LinearLayout llClassSelect;

  /**
   * A nested binding object, held whole, so its own view fields are reached through it.
   */
  public final InfinityBannerBinding infinityBanner;

  public final View noStreakView;

  public final View streakView;

  public final View homeHeader;

  /**
   * homeHeader and headerLayout are separate parameters of the same View type, so their position
   * in the constructor call decides which is which.
   */
  public final View headerLayout;

  public final View emoneyView;

  public final RelativeLayout rlUpgradeBanner;

  public final TextView tvMembershipStatus;

  /**
   * Typed as TextView, so callers handle it through TextView methods rather than Button ones.
   */
  public final TextView btnUpgrade;

  public final TextView tvUpgradeOffer;

  public final TextView adText;

  public final View referralLayout;

  public final View animationLayout;

  public final View contentSettings;

  public final ImageView ivAnimation;

  public final ImageView ivMoreAnimation;

  public final ImageView ivShareEarn;

  public final View learnHeader;

  /**
   * From here through llUpgradeBenefits every field is a LinearLayout, so swapping two of them in
   * a constructor call compiles and binds the wrong row.
   */
  public final LinearLayout llAbout;

  public final LinearLayout llContactUs;

  public final LinearLayout llCourses;

  public final LinearLayout llDoubts;

  public final LinearLayout llDownloads;

  public final LinearLayout llExamSelect;

  public final LinearLayout llFeedback;

  public final LinearLayout llGroups;

  public final LinearLayout llLeaderboard;

  public final LinearLayout llLogout;

  public final LinearLayout llPrivacyPolicy;

  public final LinearLayout llProfile;

  public final LinearLayout llRateApp;

  public final LinearLayout llSavedItems;

  public final LinearLayout llSettings;

  public final LinearLayout llShareApp;

  public final LinearLayout llShareEarn;

  public final LinearLayout llTests;

  public final LinearLayout llUpgradeBenefits;

  public final View loadingView;

  public final View mainLayout;

  /**
   * Typed as plain View, so anything beyond View methods needs a cast.
   */
  public final View switchButton;

  public final View tabHeader;

  public final TextView tvEmoney;

  public final TextView tvShareEarn;

  /**
   * Performs no lookups or null checks: each argument goes straight into the field of the same
   * name, and any null argument stays null in that field.
   */
  public ContentHomeBinding(View rootView, TextView tvTitle, TextView tvMyAnalysis, TabLayout tabLayout, ViewPager viewPager, TextView tvChangeExam, TextView changeExamText, LinearLayout llUpgrade, LinearLayout llSubscription, LinearLayout llReferral, TextView tvInfinityBadge, TextView tvMoneyLabel, LinearLayout llHomeItem, LinearLayout llClassSelect, InfinityBannerBinding infinityBanner, View noStreakView, View streakView, View homeHeader, View headerLayout, View emoneyView, RelativeLayout rlUpgradeBanner, TextView tvMembershipStatus, TextView btnUpgrade, TextView tvUpgradeOffer, TextView adText, View referralLayout, View animationLayout, View contentSettings, ImageView ivAnimation, ImageView ivMoreAnimation, ImageView ivShareEarn, View learnHeader, LinearLayout llAbout, LinearLayout llContactUs, LinearLayout llCourses, LinearLayout llDoubts, LinearLayout llDownloads, LinearLayout llExamSelect, LinearLayout llFeedback, LinearLayout llGroups, LinearLayout llLeaderboard, LinearLayout llLogout, LinearLayout llPrivacyPolicy, LinearLayout llProfile, LinearLayout llRateApp, LinearLayout llSavedItems, LinearLayout llSettings, LinearLayout llShareApp, LinearLayout llShareEarn, LinearLayout llTests, LinearLayout llUpgradeBenefits, View loadingView, View mainLayout, View switchButton, View tabHeader, TextView tvEmoney, TextView tvShareEarn) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvMyAnalysis = tvMyAnalysis;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tvChangeExam = tvChangeExam;
    this.changeExamText = changeExamText;
    this.llUpgrade = llUpgrade;
    this.llSubscription = llSubscription;
    this.llReferral = llReferral;
    this.tvInfinityBadge = tvInfinityBadge;
    this.tvMoneyLabel = tvMoneyLabel;
    this.llHomeItem = llHomeItem;
    this.llClassSelect = llClassSelect;
    this.infinityBanner = infinityBanner;
    this.noStreakView = noStreakView;
    this.streakView = streakView;
    this.homeHeader = homeHeader;
    this.headerLayout = headerLayout;
    this.emoneyView = emoneyView;
    this.rlUpgradeBanner = rlUpgradeBanner;
    this.tvMembershipStatus = tvMembershipStatus;
    this.btnUpgrade = btnUpgrade;
    this.tvUpgradeOffer = tvUpgradeOffer;
    this.adText = adText;
    this.referralLayout = referralLayout;
    this.animationLayout = animationLayout;
    this.contentSettings = contentSettings;
    this.ivAnimation = ivAnimation;
    this.ivMoreAnimation = ivMoreAnimation;
    this.ivShareEarn = ivShareEarn;
    this.learnHeader = learnHeader;
    this.llAbout = llAbout;
    this.llContactUs = llContactUs;
    this.llCourses = llCourses;
    this.llDoubts = llDoubts;
    this.llDownloads = llDownloads;
    this.llExamSelect = llExamSelect;
    this.llFeedback = llFeedback;
    this.llGroups = llGroups;
    this.llLeaderboard = llLeaderboard;
    this.llLogout = llLogout;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llProfile = llProfile;
    this.llRateApp = llRateApp;
    this.llSavedItems = llSavedItems;
    this.llSettings = llSettings;
    this.llShareApp = llShareApp;
    this.llShareEarn = llShareEarn;
    this.llTests = llTests;
    this.llUpgradeBenefits = llUpgradeBenefits;
    this.loadingView = loadingView;
    this.mainLayout = mainLayout;
    this.switchButton = switchButton;
    this.tabHeader = tabHeader;
    this.tvEmoney = tvEmoney;
    this.tvShareEarn = tvShareEarn;
  }

  /**
   * Returns exactly the view passed in as rootView, typed as View.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
