package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class DynamicBannerNewBinding implements ViewBinding {
  public final CardView rootView;

  public final CardView cardView;

  public final ImageView ivCatIcon;

  public final TextView tvCatName;

  public final TextView tvUnlockCourses;

  public final ImageView icon;

  public final TextView unlockCoursesText;

  public final TextView catNameText;

  /** The same view as rootView, under the name the Java callers read. */
  public final CardView root;

  public DynamicBannerNewBinding(CardView rootView, CardView cardView, ImageView ivCatIcon, TextView tvCatName, TextView tvUnlockCourses) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCatIcon = ivCatIcon;
    this.tvCatName = tvCatName;
    this.tvUnlockCourses = tvUnlockCourses;
    this.root = rootView;
    this.icon = ivCatIcon;
    this.unlockCoursesText = tvUnlockCourses;
    this.catNameText = tvCatName;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
