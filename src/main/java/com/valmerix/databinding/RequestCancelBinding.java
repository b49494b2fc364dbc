/*
 * Wraps one of several layouts in one type with three view slots: a promo card bound from an
 * existing view, an inflated cancel-confirmation sheet, and two layouts built through extra
 * constructors. The factories check their required children in order and throw, naming the first
 * one missing. The classId each one records decides which class getRoot casts the root to.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RequestCancelBinding implements ViewBinding {
  // Tells which of the shared layouts this binding was created for
  public final int classId;

  public final ViewGroup root;

  /**
   * Declared as View because it holds a RelativeLayout for the promo card, an ImageView for the
   * sheet's center icon, or a LinearLayout or ImageView from the other constructors.
   */
  public final View promoLayout;

  public final TextView promoText;

  /**
   * Holds a TextView from both factories, but the classId 1 constructor stores a RoundedImageView
   * here, hence the View type.
   */
  public final View buyNowText;

  public RequestCancelBinding(ViewGroup root, View promoLayout, TextView promoText, TextView buyNowText, int classId) {
    this.classId = classId;
    this.root = root;
    this.promoLayout = promoLayout;
    this.promoText = promoText;
    this.buyNowText = buyNowText;
  }

  /**
   * Binds an already inflated view rather than inflating one, so the view stays with the caller;
   * it must be a CardView, which is cast for classId 0.
   */
  public static RequestCancelBinding bindPromo(View view) {
    int id = IdRes.rlPromo;
    RelativeLayout promoLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (promoLayout != null) {
      id = IdRes.tvPromo;
      TextView promoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (promoText != null) {
        id = IdRes.tvPromoBuyNow;
        TextView buyNowText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (buyNowText != null) {
            return new RequestCancelBinding((CardView) view, promoLayout, promoText, buyNowText, 0);
        }
      }
    }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  /**
   * Requires ivCenterIcon, tvGoBack, tvLogoutDes, tvLogoutForSure and tvWait, in that order; the
   * two logout texts are only checked. classId 4 has no case of its own, so getRoot takes its
   * default branch and casts to ConstraintLayout, matching the cast here.
   */
  public static RequestCancelBinding inflateRequestCancel(LayoutInflater layoutInflater) {
    View rootView = layoutInflater.inflate(LayoutRes.requestcancel_bottomsheet, null, false);
    int id = IdRes.ivCenterIcon;
    ImageView centerIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (centerIcon != null) {
      id = IdRes.tvGoBack;
      TextView goBackText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goBackText != null) {
        id = IdRes.tvLogoutDes;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        } else {
          id = IdRes.tvLogoutForSure;
          if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
          } else {
            id = IdRes.tvWait;
            TextView waitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (waitText != null) {
                return new RequestCancelBinding((ConstraintLayout) rootView, centerIcon, goBackText, waitText, 4);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

  }

  /**
   * 0 maps to CardView, 1 through 3 map to LinearLayout, and anything else, including the sheet's
   * 4, maps to ConstraintLayout.
   */
  @Override
  public final View getRoot() {
    switch (classId) {
      case 0:
      return (CardView) root;

      case 1:
      return (LinearLayout) root;

      case 2:
      return (LinearLayout) root;

      case 3:
      return (LinearLayout) root;

      default:
      return (ConstraintLayout) root;

    }

  }

  /**
   * Sets classId 1, so getRoot casts the LinearLayout root back to LinearLayout.
   */
  public RequestCancelBinding(LinearLayout root, LinearLayout promoLayout, RoundedImageView buyNowText, TextView promoText) {
    classId = 1;
    this.root = root;
    this.promoLayout = promoLayout;
    this.buyNowText = buyNowText;
    this.promoText = promoText;
  }

  /**
   * Sets classId 3; the stored views come from the first, second, ninth and tenth arguments.
   */
  public RequestCancelBinding(LinearLayout root, ImageView promoLayout, LinearLayout linearLayout,
      CircularProgressIndicator progressIndicator, RelativeLayout relativeLayout, RecyclerView recyclerView,
      TextView firstText, TextView secondText, TextView promoText, TextView buyNowText, TextView fifthText) {
    classId = 3;
    this.root = root;
    this.promoLayout = promoLayout;
    this.promoText = promoText;
    this.buyNowText = buyNowText;
  }
}
