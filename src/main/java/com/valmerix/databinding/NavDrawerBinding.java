/*
 * Groups the views of a drawer whose root is a Material NavigationView, so a caller can reach each
 * of its text entries, layouts and the profile image through a named field. The constructor
 * receives all views already found and copies each into a final field in parameter order, and
 * getRoot returns the NavigationView. Most fields are TextViews, and inReferEarn is a nested
 * binding whose views are reached through that object.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.navigation.NavigationView;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class NavDrawerBinding implements ViewBinding {
  /**
   * The root is typed as NavigationView, so callers can use its API without casting.
   */
  public final NavigationView rootView;

  public final TextView flashCard;

  /**
   * A nested binding, not a View; its children are reached through its own fields.
   */
  public final ReferEarnBinding inReferEarn;

  public final ImageView ivProfilePic;

  public final LinearLayout llHeader;

  public final LinearLayout llMenuLayout;

  /**
   * Both upgrade layouts are held at once, and nothing here sets visibility, so which one appears
   * is up to the caller.
   */
  public final LinearLayout llUpgradeToInfinityBlack;

  public final LinearLayout llUpgradeToInfinityGolden;

  public final RelativeLayout rlCheckPricing;

  public final TextView testActivity;

  public final TextView tvApplyInviteCode;

  public final TextView tvDarkMode;

  public final TextView tvEditProfile;

  public final TextView tvEditProfileScreen;

  public final TextView tvJoinLeave;

  public final TextView tvJoinNewCourses;

  public final TextView tvMessages;

  public final TextView tvMore;

  public final TextView tvMyProfile;

  public final TextView tvMyPurchases;

  public final TextView tvMySaveList;

  public final TextView tvNeedHelp;

  public final TextView tvShareApp;

  public final TextView tvShareUniqueId;

  public final TextView tvStudyActivity;

  public final TextView tvStudyReminder;

  public final TextView tvSupport;

  public final TextView tvSwitchToValmerix;

  public final TextView tvUnAttemptedTest;

  public final TextView tvVersion;

  public final TextView tvWalletAmount;

  /**
   * Thirty-one positional parameters are copied one to one into fields of the same names. Many
   * share the TextView type, so swapping two arguments still compiles and silently binds the wrong
   * views. Since this is the only constructor, a new view needs both a field and a parameter.
   */
  public NavDrawerBinding(NavigationView rootView, TextView flashCard, ReferEarnBinding inReferEarn, ImageView ivProfilePic, LinearLayout llHeader, LinearLayout llMenuLayout, LinearLayout llUpgradeToInfinityBlack, LinearLayout llUpgradeToInfinityGolden, RelativeLayout rlCheckPricing, TextView testActivity, TextView tvApplyInviteCode, TextView tvDarkMode, TextView tvEditProfile, TextView tvEditProfileScreen, TextView tvJoinLeave, TextView tvJoinNewCourses, TextView tvMessages, TextView tvMore, TextView tvMyProfile, TextView tvMyPurchases, TextView tvMySaveList, TextView tvNeedHelp, TextView tvShareApp, TextView tvShareUniqueId, TextView tvStudyActivity, TextView tvStudyReminder, TextView tvSupport, TextView tvSwitchToValmerix, TextView tvUnAttemptedTest, TextView tvVersion, TextView tvWalletAmount) {
    this.rootView = rootView;
    this.flashCard = flashCard;
    this.inReferEarn = inReferEarn;
    this.ivProfilePic = ivProfilePic;
    this.llHeader = llHeader;
    this.llMenuLayout = llMenuLayout;
    this.llUpgradeToInfinityBlack = llUpgradeToInfinityBlack;
    this.llUpgradeToInfinityGolden = llUpgradeToInfinityGolden;
    this.rlCheckPricing = rlCheckPricing;
    this.testActivity = testActivity;
    this.tvApplyInviteCode = tvApplyInviteCode;
    this.tvDarkMode = tvDarkMode;
    this.tvEditProfile = tvEditProfile;
    this.tvEditProfileScreen = tvEditProfileScreen;
    this.tvJoinLeave = tvJoinLeave;
    this.tvJoinNewCourses = tvJoinNewCourses;
    this.tvMessages = tvMessages;
    this.tvMore = tvMore;
    this.tvMyProfile = tvMyProfile;
    this.tvMyPurchases = tvMyPurchases;
    this.tvMySaveList = tvMySaveList;
    this.tvNeedHelp = tvNeedHelp;
    this.tvShareApp = tvShareApp;
    this.tvShareUniqueId = tvShareUniqueId;
    this.tvStudyActivity = tvStudyActivity;
    this.tvStudyReminder = tvStudyReminder;
    this.tvSupport = tvSupport;
    this.tvSwitchToValmerix = tvSwitchToValmerix;
    this.tvUnAttemptedTest = tvUnAttemptedTest;
    this.tvVersion = tvVersion;
    this.tvWalletAmount = tvWalletAmount;
  }

  /**
   * Returns rootView itself, typed as NavigationView, which is what ViewBinding callers receive as
   * the root.
   */
  @Override
  public NavigationView getRoot() {
    return rootView;
  }
}
