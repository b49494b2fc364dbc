/*
 * Pairs a container view group with a divider and a label, so that one binding class can serve
 * layouts whose root is a LinearLayout, RelativeLayout or ConstraintLayout. The caller passes a
 * kind, and getRoot casts the container by it.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewGroupBinding implements ViewBinding {
  public final int rootKind;
  public final ViewGroup container;
  public final View divider;

  public final TextView label;

  @Override
  public final View getRoot() {
    // Several layouts share this binding; rootKind tells which root type they use.
    switch (rootKind) {
      case 0: return (LinearLayout) container;
      case 1: return (RelativeLayout) container;
      default: return (ConstraintLayout) container;
    }
  }

  /**
   * kind must match the container's class, or getRoot throws ClassCastException: 0 for
   * LinearLayout, 1 for RelativeLayout, and any other value for ConstraintLayout.
   */
  public ViewGroupBinding(ViewGroup container1,  View Id, TextView id1, int kind) {
    this.rootKind = kind;this.container = container1;
    this.divider = Id;
    this.label = id1;
  }

}
