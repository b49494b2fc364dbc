/*
 * Inflates or wraps the profile_shimmer layout and keeps its FrameLayout root and a
 * ShimmerFrameLayout child, shimmerLayout. inflate creates the tree and hands it to bind for the
 * lookup.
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
 * View binding for layout profile_shimmer, a part of the profile analysis screen (FragmentProfileAnalysisBinding.shimmerView).
 */
public final class ProfileShimmerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ShimmerFrameLayout shimmerLayout;

  public ProfileShimmerBinding(FrameLayout rootView, ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is inflated detached and attached with addView only when attachToParent is true,
   * which requires a non-null parent.
   */
  public static ProfileShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_shimmer, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The lookup is cast to ShimmerFrameLayout, so a different view type under that id throws. A
   * missing id leaves shimmerLayout null.
   */
  public static ProfileShimmerBinding bind(View rootView) {
    return new ProfileShimmerBinding((FrameLayout) rootView, rootView.findViewById(R.id.shimmerLayout));
  }
}
