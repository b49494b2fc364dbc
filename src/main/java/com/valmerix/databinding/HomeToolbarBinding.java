/*
 * Holds the toolbar's member-state views passed in by the caller, and also exposes them under a
 * second set of final names, each set in the constructor to one of the same views.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class HomeToolbarBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvEmoney;

  public final TextView tvUpgrade;

  public final View upgradeLayout;

  public final View emoneyLayout;

  public final TextView tvShareEarn;

  public final View freeUserLayout;

  public final View infinityMemberLayout;

  public final ImageView ivInfinityBadge;

  public HomeToolbarBinding(View rootView, TextView tvEmoney, TextView tvUpgrade, View upgradeLayout, View emoneyLayout, TextView tvShareEarn, View freeUserLayout, View infinityMemberLayout, ImageView ivInfinityBadge) {
    this.rootView = rootView;
    this.tvEmoney = tvEmoney;
    this.tvUpgrade = tvUpgrade;
    this.upgradeLayout = upgradeLayout;
    this.emoneyLayout = emoneyLayout;
    this.tvShareEarn = tvShareEarn;
    this.freeUserLayout = freeUserLayout;
    this.infinityMemberLayout = infinityMemberLayout;
    this.ivInfinityBadge = ivInfinityBadge;
    // Chained assignment: upgradeButton and tvMembership both take tvUpgrade, so text set through
    // tvMembership shows on tvUpgrade.
    this.upgradeButton = this.tvMembership = tvUpgrade;
    this.upgradeIcon = upgradeLayout;
    // shareEarnLayout takes infinityMemberLayout, so hiding either name hides the same view.
    this.shareEarnLayout = infinityMemberLayout;
    this.shareEarnIcon = this.infinityBadge = ivInfinityBadge;
    // freeTrialText is a View, not a TextView, so setting text through it needs a cast even though
    // it holds freeUserLayout.
    this.freeTrialLayout = this.freeTrialText = freeUserLayout;
  }

  /** The same views under the names the old home screen's member-state update reads. */
  public final View upgradeButton, upgradeIcon, shareEarnLayout, shareEarnIcon, infinityBadge, freeTrialLayout, freeTrialText;
  public final TextView tvMembership;

  @Override
  public View getRoot() {
    return rootView;
  }
}
