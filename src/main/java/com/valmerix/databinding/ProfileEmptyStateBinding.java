/*
 * Inflates or wraps the profile_empty_state layout and keeps three children of its FrameLayout
 * root: actionButton, emptyLayout and messageText. Both entry points end in bind, which performs
 * unchecked lookups, so any field may be null.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_empty_state, a part of the profile analysis screen (FragmentProfileAnalysisBinding.emptyState).
 */
public final class ProfileEmptyStateBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView actionButton;

  public final View emptyLayout;

  public final TextView messageText;

  public ProfileEmptyStateBinding(FrameLayout rootView, TextView actionButton, View emptyLayout, TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.emptyLayout = emptyLayout;
    this.messageText = messageText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaching is done by an explicit addView after inflation, and only when attachToParent is
   * true. A null parent is allowed only when attachToParent is false.
   */
  public static ProfileEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_empty_state, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The TextView lookups are cast at the call site, so an actionButton or messageText id that
   * points at a non-TextView throws ClassCastException. A missing id yields null.
   */
  public static ProfileEmptyStateBinding bind(View rootView) {
    return new ProfileEmptyStateBinding((FrameLayout) rootView, rootView.findViewById(R.id.actionButton), rootView.findViewById(R.id.emptyLayout), rootView.findViewById(R.id.messageText));
  }
}
