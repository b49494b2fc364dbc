/*
 * Inflates or wraps the profile_progress layout and keeps its FrameLayout root and its ProgressBar
 * child. inflate passes the new tree to bind, which casts the root and looks up the bar.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_progress, a part of the profile analysis screen (FragmentProfileAnalysisBinding.progressLayout).
 */
public final class ProfileProgressBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar progressBar;

  public ProfileProgressBinding(FrameLayout rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The tree is inflated without attaching it. The root is added to parent only when
   * attachToParent is true, and then parent must not be null.
   */
  public static ProfileProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_progress, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * A wrong root type or a non-ProgressBar view under progressBar throws ClassCastException. An
   * absent progressBar becomes null.
   */
  public static ProfileProgressBinding bind(View rootView) {
    return new ProfileProgressBinding((FrameLayout) rootView, rootView.findViewById(R.id.progressBar));
  }
}
