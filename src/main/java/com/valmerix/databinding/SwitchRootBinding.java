package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class shared by several layouts. layoutVariant records which layout was used, and
 * getRoot casts the root to that layout's type.
 */
public final class SwitchRootBinding implements ViewBinding {
  public final int layoutVariant;

  public final ViewGroup rootView;

  public final Object extra;

  /** extra under the name the class chat's first-post prompt reads. */
  public final Object layout;

  public SwitchRootBinding(ViewGroup rootView, Object extra, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.rootView = rootView;
    this.extra = extra;
    this.layout = extra;
  }

  @Override
  public final View getRoot() {
    // The root's type depends on the layout this binding was created for.
    switch (layoutVariant) {
      case 0: {
        return (LinearLayout) rootView;
      }
      case 1: {
        return (ConstraintLayout) rootView;
      }
      case 2: {
        return (LinearLayout) rootView;
      }
      // Any value other than 0, 1 or 2 is treated as a CardView root. A root of another type
      // throws ClassCastException.
      default: {
        return (CardView) rootView;
      }
    }
  }
}
