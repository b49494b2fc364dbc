/*
 * Holds direct references to the views of an ad dialog so callers skip repeated lookups. bind()
 * searches the given root for nine child ids in a fixed order and throws NullPointerException
 * naming the first one absent. Otherwise it wraps the root as a RelativeLayout with variant 0.
 * getRoot() casts the stored root by variant, so the variant and the root's class must agree.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class AdDialogBinding implements ViewBinding {
  // Tells which layout this binding was built for; getRoot() depends on it.
  public final int variant;

  /**
   * Typed ViewGroup so one field can hold either the RelativeLayout or the ConstraintLayout root
   * that getRoot() casts to.
   */
  public final ViewGroup rootView;

  public final View ivArrow;

  public final View ivHideDialog;

  public final View ivImage;

  /**
   * Filled by bind() from the LinearLayout with id linearLayoutAd3.
   */
  public final View linearLayoutAd;

  /**
   * Filled by bind() from the view with id tvAdMainText31.
   */
  public final TextView adMainText;

  /**
   * Stores its arguments without checks. Variant 0 needs a RelativeLayout root and every other
   * value needs a ConstraintLayout, or getRoot() throws ClassCastException.
   */
  public AdDialogBinding(ViewGroup rootView, View ivArrow, View ivHideDialog, View ivImage,
      View linearLayoutAd, TextView adMainText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivHideDialog = ivHideDialog;
    this.ivImage = ivImage;
    this.linearLayoutAd = linearLayoutAd;
    this.adMainText = adMainText;
  }

  @Override
  public View getRoot() {
    // For example, variant 0 returns the root as a RelativeLayout, while 1 or -3 fall through to
    // the ConstraintLayout cast.
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  public static AdDialogBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still set to that lookup's id.
    missingId: {
      id = IdRes.ivArrow;
      ImageView ivArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = IdRes.ivHideDialog3;
      ImageView ivHideDialog3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivHideDialog3 == null) {
        break missingId;
      }

      id = IdRes.ivImage;
      ImageView ivImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = IdRes.linearLayoutAd3;
      LinearLayout linearLayoutAd3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAd3 == null) {
        break missingId;
      }

      id = IdRes.rlBottomAd;
      RelativeLayout rlBottomAd = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlBottomAd == null) {
        break missingId;
      }

      id = IdRes.tvAdMainText31;
      TextView tvAdMainText31 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAdMainText31 == null) {
        break missingId;
      }

      id = IdRes.tvAdSubText32;
      TextView tvAdSubText32 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAdSubText32 == null) {
        break missingId;
      }

      id = IdRes.tvJoinNow;
      TextView tvJoinNow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNow == null) {
        break missingId;
      }

      id = IdRes.tvTimer3;
      TextView tvTimer3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTimer3 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another class fails here
      // with ClassCastException. Variant 0 matches this cast in getRoot().
      return new AdDialogBinding((RelativeLayout) rootView, ivArrow, ivHideDialog3, ivImage,
          linearLayoutAd3, tvAdMainText31, 0);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
