/*
 * Holds a card's views under a LinearLayout root: two images, a user-action row, titles and a
 * separator. There is no bind or inflate, so a caller supplies every view to the constructor.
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
public final class LayoutInfinityWithUserJoinedBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivCourseImage;

  public final RoundedImageView ivUserImage;

  public final RelativeLayout llUserAction;

  public final LinearLayout linearLayout;

  public final CardView mCardView;

  public final TextView tvNameAndAction;

  public final TextView tvTitle;

  public final View viewSeparator;

  /**
   * Not a constructor parameter: it is always the same object as rootView, so changes made through
   * llRoot and through getRoot reach one view.
   */
  public final LinearLayout llRoot;

  /**
   * Takes eight child views; llRoot is filled from rootView rather than from an argument.
   */
  public LayoutInfinityWithUserJoinedBinding(LinearLayout rootView, ImageView ivCourseImage, RoundedImageView ivUserImage, RelativeLayout llUserAction, LinearLayout linearLayout, CardView mCardView, TextView tvNameAndAction, TextView tvTitle, View viewSeparator) {
    this.rootView = rootView;
    this.ivCourseImage = ivCourseImage;
    this.ivUserImage = ivUserImage;
    this.llUserAction = llUserAction;
    this.linearLayout = linearLayout;
    this.mCardView = mCardView;
    this.tvNameAndAction = tvNameAndAction;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
    this.llRoot = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
