/*
 * Binds a view tree whose root is either a LinearLayout (variant 0) or a ConstraintLayout (any
 * other variant), and getRoot returns it with that class.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchableRootBinding implements ViewBinding {
  // 0 for a LinearLayout root, anything else for a ConstraintLayout root.
  public final int layoutVariant;

  @NonNull
  public final ViewGroup root;

  /**
   * The caller must pass a variant that matches root's class, or the cast in getRoot throws
   * ClassCastException.
   */
  public SwitchableRootBinding(ViewGroup root, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (layoutVariant) {
      case 0:
         return (LinearLayout) root;
      default:
         return (ConstraintLayout) root;
    }
  }

}
