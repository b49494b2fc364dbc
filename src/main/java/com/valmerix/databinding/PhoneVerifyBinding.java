/*
 * Groups twelve child views under a ScrollView root, among them a CountryCodePicker, an EditText,
 * a CardView, a RoundedImageView and several ImageViews and TextViews. Nothing is looked up here:
 * whoever builds the binding passes in every child, and the fields keep them exactly as given.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.hbb20.CountryCodePicker;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class PhoneVerifyBinding implements ViewBinding {
  public final ScrollView rootView;

  public final CountryCodePicker countryCodePicker;

  public final CardView cvDone;

  public final EditText etPhone;

  public final RoundedImageView ivItemImage;

  public final ImageView ivSuccessFailIcon;

  public final ImageView ivZigzag;

  public final TextView tvContinue;

  public final TextView tvHeader;

  public final TextView tvItemTitle;

  public final TextView tvSkip;

  public final TextView tvSubTitle;

  public final TextView tvSuccessFailText;

  /**
   * The constructor is the only way to build this binding and it checks nothing. The caller must
   * find every child under rootView first; a null argument simply becomes a null field.
   */
  public PhoneVerifyBinding(ScrollView rootView, CountryCodePicker countryCodePicker, CardView cvDone, EditText etPhone, RoundedImageView ivItemImage, ImageView ivSuccessFailIcon, ImageView ivZigzag, TextView tvContinue, TextView tvHeader, TextView tvItemTitle, TextView tvSkip, TextView tvSubTitle, TextView tvSuccessFailText) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.cvDone = cvDone;
    this.etPhone = etPhone;
    this.ivItemImage = ivItemImage;
    this.ivSuccessFailIcon = ivSuccessFailIcon;
    this.ivZigzag = ivZigzag;
    this.tvContinue = tvContinue;
    this.tvHeader = tvHeader;
    this.tvItemTitle = tvItemTitle;
    this.tvSkip = tvSkip;
    this.tvSubTitle = tvSubTitle;
    this.tvSuccessFailText = tvSuccessFailText;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
