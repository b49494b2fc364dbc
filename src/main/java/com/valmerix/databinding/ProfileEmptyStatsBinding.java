/*
 * Inflates or wraps the profile_empty_stats layout and keeps its FrameLayout root and a
 * ConstraintLayout child, emptyStatsRoot. inflate feeds the new tree to bind, which casts the root
 * and looks up the child.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_empty_stats, a part of the profile analysis screen (FragmentProfileAnalysisBinding.emptyStatsView).
 */
public final class ProfileEmptyStatsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ConstraintLayout emptyStatsRoot;

  public ProfileEmptyStatsBinding(FrameLayout rootView, ConstraintLayout emptyStatsRoot) {
    this.rootView = rootView;
    this.emptyStatsRoot = emptyStatsRoot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and added to parent only when attachToParent is true, which
   * needs a non-null parent.
   */
  public static ProfileEmptyStatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_empty_stats, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Both the root cast and the ConstraintLayout-typed lookup throw ClassCastException on a type
   * mismatch. A missing emptyStatsRoot simply leaves the field null.
   */
  public static ProfileEmptyStatsBinding bind(View rootView) {
    return new ProfileEmptyStatsBinding((FrameLayout) rootView, rootView.findViewById(R.id.emptyStatsRoot));
  }
}
