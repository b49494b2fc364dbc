package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root type is chosen by layoutVariant. Content slots are Object so either layout's
 * children fit.
 */
public final class DualRootViewBinding implements ViewBinding {
  // 0 for the RelativeLayout-rooted layout, anything else for the CardView-rooted one.
  public final int layoutVariant;

  @NonNull
  public final ViewGroup root;

  public final Object primaryContent;

  public final View childView;

  public final FrameLayout frameContainer;

  public final Object secondaryContent;

  /** primaryContent under the name MultiClickListener reads (the course card's Lottie badge). */
  public final Object extraObject;

  /** childView under the name the class test table reads (its pager, set up with the tabs). */
  public final View divider;

  public DualRootViewBinding(ViewGroup root, Object primaryContent, View childView,
      FrameLayout frameContainer, Object secondaryContent, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.root = root;
    this.primaryContent = primaryContent;
    this.childView = childView;
    this.frameContainer = frameContainer;
    this.secondaryContent = secondaryContent;
    this.extraObject = primaryContent;
    this.divider = childView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Only 0 means RelativeLayout. Every other value casts to CardView and throws
    // ClassCastException if the root is not one.
    switch (layoutVariant) {
      case 0:
         return (RelativeLayout) root;
      default:
         return (CardView) root;
    }
  }

}
