/*
 * Inflates or wraps the profile_shimmer_container layout and keeps its FrameLayout root and a
 * ShimmerFrameLayout child, shimmerContainer. Both inflate and direct callers reach the views
 * through bind, which casts the root and does one unchecked lookup.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmerix.R;

/**
 * View binding for layout profile_shimmer_container, a part of the profile analysis screen (FragmentProfileAnalysisBinding.shimmerLayout).
 */
public final class ProfileShimmerContainerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ShimmerFrameLayout shimmerContainer;

  public ProfileShimmerContainerBinding(FrameLayout rootView, ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaching happens after inflation through addView, and only when attachToParent is true. A
   * null parent is allowed only when attachToParent is false.
   */
  public static ProfileShimmerContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_shimmer_container, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Casting the root to FrameLayout and the child to ShimmerFrameLayout each throw
   * ClassCastException on a mismatch. A missing shimmerContainer leaves the field null.
   */
  public static ProfileShimmerContainerBinding bind(View rootView) {
    return new ProfileShimmerContainerBinding((FrameLayout) rootView, rootView.findViewById(R.id.shimmerContainer));
  }
}
