/*
 * Wraps one item_enrolledcourse card and its animation, image and title children. inflate builds
 * the card and hands it to bind, which looks up each child and fails fast with the resource name
 * of the missing id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

/**
 * View binding for item_enrolledcourse: one course row with its hint animation, image and title.
 */
public final class ItemEnrolledcourseBinding implements ViewBinding {
  public final CardView rootView;

  /**
   * Bound from the id handAnimationView, so the field name and the layout id differ.
   */
  public final LottieAnimationView lottieView;

  public final RoundedImageView ivCourseImage;

  public final TextView tvTitle;

  public ItemEnrolledcourseBinding(CardView rootView, LottieAnimationView lottieView, RoundedImageView ivCourseImage, TextView tvTitle) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.ivCourseImage = ivCourseImage;
    this.tvTitle = tvTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemEnrolledcourseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.item_enrolledcourse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEnrolledcourseBinding bind(View root) {
    // id is updated before each lookup so that, when a check fails, the throw below names the
    // child that was missing; for example, a card lacking tvTitle reports the tvTitle resource
    // name.
    int id = IdRes.handAnimationView;
    LottieAnimationView lottieView = ViewBindings.findChildViewById(root, id);
    if (lottieView != null) {
      id = IdRes.ivCourseImage;
      RoundedImageView ivCourseImage = ViewBindings.findChildViewById(root, id);
      if (ivCourseImage != null) {
        id = IdRes.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(root, id);
        if (tvTitle != null) {
          // The root itself must be a CardView, or this cast throws ClassCastException.
          return new ItemEnrolledcourseBinding((CardView) root, lottieView, ivCourseImage, tvTitle);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
