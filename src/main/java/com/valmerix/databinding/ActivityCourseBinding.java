/*
 * Holds the views of a course screen as final fields, set once by the constructor from views its
 * caller has already looked up, with getRoot returning the RelativeLayout root. The class never
 * searches the tree itself. The included no-internet layout is held as its own
 * SimpleLayoutBinding. The noInternet field has no constructor argument and is set to null.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityCourseBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; every other view field is expected to sit
   * under it.
   */
  public final RelativeLayout rootView;

  public final ConstraintLayout clPay;

  public final CardView cvAddToMyCourse;

  public final CardView cvBuyNow;

  public final CardView cvEnrollNow;

  public final CardView cvUpgrade;

  public final CardView cvViewPlans1;

  public final RoundedImageView ivCourseImage;

  public final RoundedImageView ivFeatureImage;

  public final ImageView ivWhiteLight;

  public final CardView llBuyNow;

  public final NestedScrollView mScroll;

  /**
   * This is a binding object for the included layout rather than a view, so the views inside it
   * are reached through it.
   */
  public final SimpleLayoutBinding noInternetBinding;

  public final TextView text1;

  public final TextView tvAddToMyCourse;

  public final TextView tvCourseTitle;

  public final TextView tvCourseTypeTag;

  public final TextView tvCourseTypeTag2;

  public final TextView tvEnrolledUsers;

  public final TextView tvPayNow;

  public final TextView tvPayNowText;

  public final TextView tvTitle;

  public final View viewBlured;

  public final View noInternet;

  /**
   * Assigns each argument to the field of the same name without checks, so an argument passed as
   * null stays null in its field.
   */
  public ActivityCourseBinding(RelativeLayout rootView, ConstraintLayout clPay, CardView cvAddToMyCourse, CardView cvBuyNow, CardView cvEnrollNow, CardView cvUpgrade, CardView cvViewPlans1, RoundedImageView ivCourseImage, RoundedImageView ivFeatureImage, ImageView ivWhiteLight, CardView llBuyNow, NestedScrollView mScroll, SimpleLayoutBinding noInternetBinding, TextView text1, TextView tvAddToMyCourse, TextView tvCourseTitle, TextView tvCourseTypeTag, TextView tvCourseTypeTag2, TextView tvEnrolledUsers, TextView tvPayNow, TextView tvPayNowText, TextView tvTitle, View viewBlured) {
    this.rootView = rootView;
    this.clPay = clPay;
    this.cvAddToMyCourse = cvAddToMyCourse;
    this.cvBuyNow = cvBuyNow;
    this.cvEnrollNow = cvEnrollNow;
    this.cvUpgrade = cvUpgrade;
    this.cvViewPlans1 = cvViewPlans1;
    this.ivCourseImage = ivCourseImage;
    this.ivFeatureImage = ivFeatureImage;
    this.ivWhiteLight = ivWhiteLight;
    this.llBuyNow = llBuyNow;
    this.mScroll = mScroll;
    this.noInternetBinding = noInternetBinding;
    this.text1 = text1;
    this.tvAddToMyCourse = tvAddToMyCourse;
    this.tvCourseTitle = tvCourseTitle;
    this.tvCourseTypeTag = tvCourseTypeTag;
    this.tvCourseTypeTag2 = tvCourseTypeTag2;
    this.tvEnrolledUsers = tvEnrolledUsers;
    this.tvPayNow = tvPayNow;
    this.tvPayNowText = tvPayNowText;
    this.tvTitle = tvTitle;
    this.viewBlured = viewBlured;
    // noInternet has no matching argument and is set to null here, so every instance built by this
    // constructor holds null in it.
    this.noInternet = null;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
