/*
 * Holds the views of one course item under a LinearLayout root: a RoundedImageView, a CardView,
 * three LinearLayout rows and eight TextViews. Every view arrives through the constructor and
 * nothing is looked up here, so the caller must find each child before building the binding.
 * cardView is an alias that the constructor fills from mCardView.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class PopularCourseItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RoundedImageView ivCourseImage;

  public final LinearLayout llDocuments;

  public final LinearLayout llLecture;

  public final LinearLayout llTests;

  public final CardView mCardView;

  public final TextView tvCost;

  public final TextView tvDocumentCount;

  public final TextView tvLabelDocuments;

  public final TextView tvLabelLecture;

  public final TextView tvLabelTests;

  public final TextView tvLectureCount;

  public final TextView tvTestCount;

  public final TextView tvTitle;

  /**
   * This is the same object as mCardView, typed as a plain View. It is copied in the last
   * constructor step, so the two fields always refer to one card and are null together.
   */
  public final View cardView;

  /**
   * Each argument is stored as given, with no null or type checks beyond the parameter types.
   */
  public PopularCourseItemBinding(LinearLayout rootView, RoundedImageView ivCourseImage, LinearLayout llDocuments, LinearLayout llLecture, LinearLayout llTests, CardView mCardView, TextView tvCost, TextView tvDocumentCount, TextView tvLabelDocuments, TextView tvLabelLecture, TextView tvLabelTests, TextView tvLectureCount, TextView tvTestCount, TextView tvTitle) {
    this.rootView = rootView;
    this.ivCourseImage = ivCourseImage;
    this.llDocuments = llDocuments;
    this.llLecture = llLecture;
    this.llTests = llTests;
    this.mCardView = mCardView;
    this.tvCost = tvCost;
    this.tvDocumentCount = tvDocumentCount;
    this.tvLabelDocuments = tvLabelDocuments;
    this.tvLabelLecture = tvLabelLecture;
    this.tvLabelTests = tvLabelTests;
    this.tvLectureCount = tvLectureCount;
    this.tvTestCount = tvTestCount;
    this.tvTitle = tvTitle;
    this.cardView = mCardView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
