/*
 * Holds a LinearLayout root with seven LinearLayout blocks plus three ImageViews and two
 * TextViews. With no bind or inflate here, callers find each view and pass it to the constructor,
 * and getRoot returns the root typed as LinearLayout.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class LayoutOtherOptionsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout cvValmeRixPricing;

  public final LinearLayout cvHowToImprove;

  public final LinearLayout cvScheduleCall;

  public final LinearLayout cvShareWithFriends;

  public final LinearLayout cvSpeakToExperts;

  public final LinearLayout cvTestUnattempted;

  public final LinearLayout cvUnAttemptedTest;

  public final ImageView ivHowToImprove;

  public final ImageView ivShareWithFriends;

  public final ImageView ivSpeakToExperts;

  public final TextView tvHowToImprove;

  public final TextView tvShareWithFriends;

  /**
   * All seven LinearLayout parameters share one type, cvTestUnattempted and cvUnAttemptedTest
   * among them, so an argument swapped between them compiles and stores the wrong block without
   * error.
   */
  public LayoutOtherOptionsBinding(LinearLayout rootView, LinearLayout cvValmeRixPricing, LinearLayout cvHowToImprove, LinearLayout cvScheduleCall, LinearLayout cvShareWithFriends, LinearLayout cvSpeakToExperts, LinearLayout cvTestUnattempted, LinearLayout cvUnAttemptedTest, ImageView ivHowToImprove, ImageView ivShareWithFriends, ImageView ivSpeakToExperts, TextView tvHowToImprove, TextView tvShareWithFriends) {
    this.rootView = rootView;
    this.cvValmeRixPricing = cvValmeRixPricing;
    this.cvHowToImprove = cvHowToImprove;
    this.cvScheduleCall = cvScheduleCall;
    this.cvShareWithFriends = cvShareWithFriends;
    this.cvSpeakToExperts = cvSpeakToExperts;
    this.cvTestUnattempted = cvTestUnattempted;
    this.cvUnAttemptedTest = cvUnAttemptedTest;
    this.ivHowToImprove = ivHowToImprove;
    this.ivShareWithFriends = ivShareWithFriends;
    this.ivSpeakToExperts = ivSpeakToExperts;
    this.tvHowToImprove = tvHowToImprove;
    this.tvShareWithFriends = tvShareWithFriends;
  }

  /**
   * The covariant return lets callers use LinearLayout methods on the root without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
