/*
 * Holds the views of one vertical search result card as typed final fields under a RelativeLayout
 * root. The class has no bind or inflate method, so a caller finds each view itself and passes it
 * to the constructor, and getRoot then returns the layout that contains them.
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
public final class ItemviewVerticalContentSearchBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView imageViewContent;

  public final ImageView imageViewRate;

  public final RoundedImageView ivIconImage;

  public final LinearLayout llCourseStats;

  public final LinearLayout llDocuments;

  public final LinearLayout llTests;

  public final LinearLayout llVideos;

  public final CardView mCardView;

  public final LinearLayout rlRatingCommentLayout;

  public final RelativeLayout rlVidIcon;

  public final TextView tvContentRating;

  public final TextView tvContentTitle;

  public final TextView tvContentViews;

  public final TextView tvDocumentCount;

  public final TextView tvLabelDocuments;

  public final TextView tvLabelTests;

  public final TextView tvLabelVideos;

  public final TextView tvTestCount;

  public final TextView tvUnlock;

  public final TextView tvVideoCount;

  /**
   * Stores each argument in its field with no null or type check, so a null passed here only shows
   * up when a caller later uses that field. Parameter order is all that ties a view to its field,
   * and with eleven TextView parameters in a row a swapped argument still compiles.
   */
  public ItemviewVerticalContentSearchBinding(RelativeLayout rootView, ImageView imageViewContent, ImageView imageViewRate, RoundedImageView ivIconImage, LinearLayout llCourseStats, LinearLayout llDocuments, LinearLayout llTests, LinearLayout llVideos, CardView mCardView, LinearLayout rlRatingCommentLayout, RelativeLayout rlVidIcon, TextView tvContentRating, TextView tvContentTitle, TextView tvContentViews, TextView tvDocumentCount, TextView tvLabelDocuments, TextView tvLabelTests, TextView tvLabelVideos, TextView tvTestCount, TextView tvUnlock, TextView tvVideoCount) {
    this.rootView = rootView;
    this.imageViewContent = imageViewContent;
    this.imageViewRate = imageViewRate;
    this.ivIconImage = ivIconImage;
    this.llCourseStats = llCourseStats;
    this.llDocuments = llDocuments;
    this.llTests = llTests;
    this.llVideos = llVideos;
    this.mCardView = mCardView;
    this.rlRatingCommentLayout = rlRatingCommentLayout;
    this.rlVidIcon = rlVidIcon;
    this.tvContentRating = tvContentRating;
    this.tvContentTitle = tvContentTitle;
    this.tvContentViews = tvContentViews;
    this.tvDocumentCount = tvDocumentCount;
    this.tvLabelDocuments = tvLabelDocuments;
    this.tvLabelTests = tvLabelTests;
    this.tvLabelVideos = tvLabelVideos;
    this.tvTestCount = tvTestCount;
    this.tvUnlock = tvUnlock;
    this.tvVideoCount = tvVideoCount;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
