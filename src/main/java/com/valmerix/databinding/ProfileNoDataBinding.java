/*
 * Inflates or wraps the profile_no_data layout and keeps its FrameLayout root and one child,
 * noDataRoot. inflate builds the tree and delegates to bind.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_no_data, a part of the profile analysis screen (FragmentProfileAnalysisBinding.noDataView).
 */
public final class ProfileNoDataBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final View noDataRoot;

  public ProfileNoDataBinding(FrameLayout rootView, View noDataRoot) {
    this.rootView = rootView;
    this.noDataRoot = noDataRoot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is used during inflation but the root is not attached then. addView runs afterwards
   * only when attachToParent is true, so parent must be non-null in that case.
   */
  public static ProfileNoDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_no_data, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The cast throws if the root is not a FrameLayout. A missing noDataRoot leaves that field null.
   */
  public static ProfileNoDataBinding bind(View rootView) {
    return new ProfileNoDataBinding((FrameLayout) rootView, rootView.findViewById(R.id.noDataRoot));
  }
}
