/*
 * Holds the already-found views of one package item under a ConstraintLayout root: a partner card
 * with its image, title, included courses, and current and old price.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ItemViewPackagesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CardView cvPartnerPackage;

  public final RoundedImageView ivImage;

  public final TextView tvTitle;

  public final TextView tvincludedCourses;

  /**
   * tvprice and tvpriceOld are adjacent TextView parameters, so swapping them compiles but shows
   * each price in the other's view.
   */
  public final TextView tvprice;

  public final TextView tvpriceOld;

  public ItemViewPackagesBinding(ConstraintLayout rootView, CardView cvPartnerPackage, RoundedImageView ivImage, TextView tvTitle, TextView tvincludedCourses, TextView tvprice, TextView tvpriceOld) {
    this.rootView = rootView;
    this.cvPartnerPackage = cvPartnerPackage;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvincludedCourses = tvincludedCourses;
    this.tvprice = tvprice;
    this.tvpriceOld = tvpriceOld;
  }

  /**
   * Returns the ConstraintLayout type, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
