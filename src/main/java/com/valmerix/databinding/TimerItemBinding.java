/*
 * Binds a ConstraintLayout-rooted timer item. bind() requires six child ids in order and throws
 * NullPointerException naming the first absent one. Otherwise it stores the root and five of the
 * found views.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class TimerItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView when built by bind().
   */
  public final ConstraintLayout cons;

  public final ImageView ivImage;

  public final TextView tv4;

  public final TextView tvDays;

  public final TextView tvTime;

  public final View vTop;

  public TimerItemBinding(ConstraintLayout rootView, ConstraintLayout cons, ImageView ivImage,
      TextView tv4, TextView tvDays, TextView tvTime, View vTop) {
    this.rootView = rootView;
    this.cons = cons;
    this.ivImage = ivImage;
    this.tv4 = tv4;
    this.tvDays = tvDays;
    this.tvTime = tvTime;
    this.vTop = vTop;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout. It is cast before any lookup, so a root of another class
   * throws ClassCastException before any id is checked.
   */
  public static TimerItemBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      ConstraintLayout cons = (ConstraintLayout) rootView;

      id = IdRes.ivImage;
      ImageView ivImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = IdRes.tv1;
      TextView tv1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = IdRes.tv4;
      TextView tv4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = IdRes.tvDays;
      TextView tvDays = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = IdRes.tvTime;
      TextView tvTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = IdRes.vTop;
      // No cast here, so a view of any class under vTop satisfies the lookup.
      View vTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The root fills both rootView and cons.
      return new TimerItemBinding(cons, cons, ivImage, tv4, tvDays, tvTime, vTop);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
