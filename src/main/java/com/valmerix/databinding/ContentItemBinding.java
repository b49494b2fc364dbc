/*
 * Groups the views of one content row. The constructor takes views that are already found and
 * keeps each in a final field, and getRoot returns the LinearLayout root. There is no inflate or
 * bind here, so whoever builds it must look up the views and pass them in the constructor's
 * parameter order.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ContentItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * ivIconImage and ivIconTestImage share the RoundedImageView type, so only their argument
   * position keeps them apart.
   */
  public final RoundedImageView ivIconImage;

  public final RoundedImageView ivIconTestImage;

  /**
   * llContentStats and llLiveStats are both LinearLayout and are likewise told apart only by
   * position.
   */
  public final LinearLayout llContentStats;

  public final LinearLayout llLiveStats;

  public final CardView mCardView;

  public final RelativeLayout rlVidIcon;

  public final TextView tvContentTitle;

  public final TextView tvContentType;

  public final TextView tvLive;

  public final TextView tvLiveDate;

  public final TextView tvLiveDateSubCourse;

  public final TextView tvLiveTime;

  public final TextView tvNumber;

  public final TextView tvQuestionCount;

  public final TextView tvTotalTime;

  public final TextView tvUnlock;

  public final TextView tvUnlockDynamic;

  public final TextView tvUnlockLive;

  public final TextView tvViewed;

  public final ImageView image;

  /**
   * From tvContentTitle onward every parameter is a TextView, so a shifted or swapped argument
   * still compiles and binds the wrong text; the order must follow the field list.
   */
  public ContentItemBinding(LinearLayout rootView, RoundedImageView ivIconImage, RoundedImageView ivIconTestImage, LinearLayout llContentStats, LinearLayout llLiveStats, CardView mCardView, RelativeLayout rlVidIcon, TextView tvContentTitle, TextView tvContentType, TextView tvLive, TextView tvLiveDate, TextView tvLiveDateSubCourse, TextView tvLiveTime, TextView tvNumber, TextView tvQuestionCount, TextView tvTotalTime, TextView tvUnlock, TextView tvUnlockDynamic, TextView tvUnlockLive, TextView tvViewed) {
    this.rootView = rootView;
    this.ivIconImage = ivIconImage;
    this.ivIconTestImage = ivIconTestImage;
    this.llContentStats = llContentStats;
    this.llLiveStats = llLiveStats;
    this.mCardView = mCardView;
    this.rlVidIcon = rlVidIcon;
    this.tvContentTitle = tvContentTitle;
    this.tvContentType = tvContentType;
    this.tvLive = tvLive;
    this.tvLiveDate = tvLiveDate;
    this.tvLiveDateSubCourse = tvLiveDateSubCourse;
    this.tvLiveTime = tvLiveTime;
    this.tvNumber = tvNumber;
    this.tvQuestionCount = tvQuestionCount;
    this.tvTotalTime = tvTotalTime;
    this.tvUnlock = tvUnlock;
    this.tvUnlockDynamic = tvUnlockDynamic;
    this.tvUnlockLive = tvUnlockLive;
    this.tvViewed = tvViewed;
    this.image = null;
  }

  /**
   * Returns LinearLayout rather than View, so callers get the root's LinearLayout methods without
   * a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
