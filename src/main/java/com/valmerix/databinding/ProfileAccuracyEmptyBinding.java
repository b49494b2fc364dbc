/*
 * Inflates or wraps the profile_accuracy_empty layout, whose root must be a FrameLayout, and keeps
 * its one child, accuracyEmptyRoot. inflate passes the new tree to bind, and bind casts the root
 * and looks up the child without any checks.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_accuracy_empty, a part of the profile analysis screen (FragmentProfileAnalysisBinding.accuracyEmptyLayout).
 */
public final class ProfileAccuracyEmptyBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final View accuracyEmptyRoot;

  public ProfileAccuracyEmptyBinding(FrameLayout rootView, View accuracyEmptyRoot) {
    this.rootView = rootView;
    this.accuracyEmptyRoot = accuracyEmptyRoot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and then added to parent only when attachToParent is true,
   * which requires a non-null parent.
   */
  public static ProfileAccuracyEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_accuracy_empty, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * A root that is not a FrameLayout makes the cast throw ClassCastException. A missing
   * accuracyEmptyRoot only leaves that field null.
   */
  public static ProfileAccuracyEmptyBinding bind(View rootView) {
    return new ProfileAccuracyEmptyBinding((FrameLayout) rootView, rootView.findViewById(R.id.accuracyEmptyRoot));
  }
}
