/*
 * Gives typed access to a referral banner that comes in two layouts sharing one binding.
 * bind(View) handles the CardView-rooted layout as variant 1, and a second constructor takes the
 * views of a ConstraintLayout-rooted layout as variant 0. bind looks up its required ids in order
 * and throws a NullPointerException naming the first one missing. getRoot casts rootView according
 * to the variant, and the getters at the end expose the same fields under banner-oriented names.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class ReferAndEarnBinding implements ViewBinding {
  // Selects which of the two layouts sharing this binding was bound; it decides the root view.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final ImageView ivRefer;

  @NonNull
  public final TextView tvAlertTitle;

  @NonNull
  public final TextView tvRefer;

  /**
   * Typed View because variant 0 stores an ImageView here and variant 1 stores a TextView.
   */
  @NonNull
  public final View tvShareCode;

  /**
   * Typed View because variant 0 stores a RelativeLayout here and variant 1 stores a TextView.
   */
  @NonNull
  public final View tvStatement;

  /**
   * Called by bind; setting variant 1 makes getRoot cast the root as CardView.
   */
  public ReferAndEarnBinding(@NonNull CardView rootView, @NonNull ImageView ivRefer,
      @NonNull TextView tvAlertTitle, @NonNull TextView tvRefer, @NonNull TextView tvShareCode,
      @NonNull TextView tvStatement) {
    this.variant = 1;
    this.rootView = rootView;
    this.ivRefer = ivRefer;
    this.tvAlertTitle = tvAlertTitle;
    this.tvRefer = tvRefer;
    this.tvShareCode = tvShareCode;
    this.tvStatement = tvStatement;
  }

  @NonNull
  public static ReferAndEarnBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = IdRes.ivRefer;
      ImageView ivRefer = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRefer == null) {
        break missingId;
      }

      // The root itself is the CardView, so a root of any other type throws ClassCastException
      // here instead of the missing-id exception.
      CardView cardView = (CardView) rootView;

      id = IdRes.tvAlertTitle;
      TextView tvAlertTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = IdRes.tvRefer;
      TextView tvRefer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRefer == null) {
        break missingId;
      }

      id = IdRes.tvShareCode;
      TextView tvShareCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      id = IdRes.tvStatement;
      TextView tvStatement = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStatement == null) {
        break missingId;
      }

      return new ReferAndEarnBinding(cardView, ivRefer, tvAlertTitle, tvRefer, tvShareCode,
          tvStatement);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variant 0 casts to ConstraintLayout; every other value, including 1, casts to CardView.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (CardView) rootView;
    }
  }

  /**
   * Its parameter order differs from both the field order and the variant-1 constructor, so
   * callers must match arguments by position. The second ImageView becomes tvShareCode and the
   * RelativeLayout becomes tvStatement.
   */
  public ReferAndEarnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAlertTitle,
      @NonNull ImageView ivRefer, @NonNull ImageView tvShareCode,
      @NonNull RelativeLayout tvStatement, @NonNull TextView tvRefer) {
    this.variant = 0;
    this.rootView = rootView;
    this.tvAlertTitle = tvAlertTitle;
    this.ivRefer = ivRefer;
    this.tvShareCode = tvShareCode;
    this.tvStatement = tvStatement;
    this.tvRefer = tvRefer;
  }

  // The referral banner's names in the Learn tab.

  public View getReferButton() { return tvShareCode; }

  /**
   * Returns tvStatement, which is a RelativeLayout in variant 0 and a TextView in variant 1, hence
   * the View return type.
   */
  public View getLinkText() { return tvStatement; }

  public TextView getTitleText() { return tvAlertTitle; }

  public TextView getSubtitleText() { return tvRefer; }

  public ImageView getBannerImage() { return ivRefer; }
}
