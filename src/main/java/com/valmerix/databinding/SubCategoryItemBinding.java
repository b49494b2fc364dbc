/*
 * Binds one sub-category item in two shapes: variant 0 with a RelativeLayout root and a
 * RoundedImageView, and variant 1 with a LinearLayout root and a MaterialTextView name. inflate
 * builds only variant 1 from item_view_sub_category and throws if any required child is missing.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valmerix.R;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SubCategoryItemBinding implements ViewBinding {
  // 0 for the RelativeLayout variant, 1 for the LinearLayout variant
  public final int variant;

  public final ViewGroup rootView;

  public final ViewGroup subCategoryLayout;

  public final ViewGroup containerLayout;

  public final ImageView subCategoryImage;

  public final TextView subCategoryName;

  /**
   * MaterialTextView extends TextView, so subCategoryName can hold either shape's text view.
   */
  public SubCategoryItemBinding(LinearLayout rootView, LinearLayout subCategoryLayout,
      LinearLayout containerLayout, ImageView subCategoryImage, MaterialTextView subCategoryName) {
    variant = 1;
    this.rootView = rootView;
    this.subCategoryLayout = subCategoryLayout;
    this.containerLayout = containerLayout;
    this.subCategoryImage = subCategoryImage;
    this.subCategoryName = subCategoryName;
  }

  /**
   * Parameter order differs from the variant 1 constructor: the image comes second.
   */
  public SubCategoryItemBinding(RelativeLayout rootView, RoundedImageView subCategoryImage,
      RelativeLayout subCategoryLayout, RelativeLayout containerLayout, TextView subCategoryName) {
    variant = 0;
    this.rootView = rootView;
    this.subCategoryImage = subCategoryImage;
    this.subCategoryLayout = subCategoryLayout;
    this.containerLayout = containerLayout;
    this.subCategoryName = subCategoryName;
  }

  @Override
  public final View getRoot() {
    // The casts only check that rootView matches the variant's layout type; both branches return
    // the same object.
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Inflates without attaching to parent, so the caller adds the view. The root must be a
   * LinearLayout or the later casts throw ClassCastException.
   */
  public static SubCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_view_sub_category, parent, false);
    int id;
    missingId: {
      id = R.id.llSubCategory;
      LinearLayout subCategoryLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subCategoryLayout == null) {
        break missingId;
      }

      // containerLayout is the root itself, so in items built here rootView and containerLayout
      // are one object.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tvSubCategoryImage;
      ImageView subCategoryImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subCategoryImage == null) {
        break missingId;
      }

      id = R.id.tvSubCategoryName;
      MaterialTextView subCategoryName = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subCategoryName == null) {
        break missingId;
      }

      return new SubCategoryItemBinding((LinearLayout) rootView, subCategoryLayout,
          containerLayout, subCategoryImage, subCategoryName);
    }
    // id holds the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
