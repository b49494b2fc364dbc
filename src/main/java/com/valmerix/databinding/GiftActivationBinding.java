/*
 * Inflates the gift activation dialog layout with no parent and binds the cancelDgTv,
 * confirmCpCode, etCouponCode and imageView12 views, after first checking that two
 * MaterialTextViews are also present. It builds the binding through the five-argument constructor,
 * which fixes the layout type at 3, and throws with the first missing id otherwise. getRoot casts
 * the root according to layoutType, and type 3 takes the ConstraintLayout default branch.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.google.android.material.textview.MaterialTextView;

public final class GiftActivationBinding implements ViewBinding {

  // Selects which of the shared layouts this binding holds, and so the root view's type
  public final int layoutType;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View imageView12;

  @NonNull
  public final View cancelDgTv;

  /**
   * Typed as Object rather than View, so callers must cast it before use; inflate stores the
   * confirmCpCode TextView here.
   */
  @NonNull
  public final Object confirmCpCode;

  @NonNull
  public final View etCouponCode;


  /**
   * The six-argument form lets the caller choose layoutType; inflate does not use it.
   */
  public GiftActivationBinding(
      @NonNull ViewGroup rootView,
      @NonNull View imageView12,
      @NonNull View cancelDgTv,
      @NonNull Object confirmCpCode,
      @NonNull View etCouponCode,
      int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.imageView12 = imageView12;
    this.cancelDgTv = cancelDgTv;
    this.confirmCpCode = confirmCpCode;
    this.etCouponCode = etCouponCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (layoutType) {
      case 0:
        return (RelativeLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (LinearLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public static GiftActivationBinding inflate(@NonNull LayoutInflater inflater) {

      // Passing null as the parent with attachToRoot false returns the layout's own root,
      // unattached, so the caller decides where it goes; layout params on the XML root are not
      // resolved against any parent.
      View root = inflater.inflate(LayoutRes.other_user_gift_activation_dg, null, false);

      int id = IdRes.cancelDgTv;
      TextView cancelDgTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (cancelDgTv != null) {
          id = IdRes.confirmCpCode;
          TextView confirmCpCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
          if (confirmCpCode != null) {
              id = IdRes.etCouponCode;
              EditText etCouponCode = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
              if (etCouponCode != null) {
                  id = IdRes.imageView12;
                  ImageView imageView12 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                  if (imageView12 != null) {
                      // This cast comes after the four lookups, so a wrong root type shows up only
                      // once those views have been found.
                      ConstraintLayout rootLayout = (ConstraintLayout) root;
                      // readySetStdyDesc and readySetStudyTv must be present and must be
                      // MaterialTextViews, or inflate fails.
                      id = IdRes.readySetStdyDesc;
                        MaterialTextView readySetStdyDesc = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                      if (readySetStdyDesc != null) {
                          id = IdRes.readySetStudyTv;
                            MaterialTextView readySetStudyTv = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                          if (readySetStudyTv != null) {
                              // Five arguments select the second constructor, so layoutType
                              // becomes 3.
                              return new GiftActivationBinding(rootLayout, cancelDgTv, confirmCpCode, etCouponCode, imageView12);
                          }
                      }
                  }
              }
          }
      }
      // id holds the last id tried, so the message names the first view that was missing, in
      // lookup order.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The parameter order differs from the six-argument constructor: imageView12 comes last here, so
   * match arguments by position with care.
   */
  public GiftActivationBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView cancelDgTv,
      @NonNull TextView confirmCpCode,
      @NonNull EditText etCouponCode,
      @NonNull ImageView imageView12) {
    this.layoutType = 3;
    this.rootView = rootView;
    this.cancelDgTv = cancelDgTv;
    this.confirmCpCode = confirmCpCode;
    this.etCouponCode = etCouponCode;
    this.imageView12 = imageView12;
  }

}
