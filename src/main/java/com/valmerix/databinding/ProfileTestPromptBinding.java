/*
 * Keeps the profile test-prompt part's root frame and its testPromptRoot child; inflate builds the
 * tree and passes it to bind, the only place the lookup happens.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_test_prompt, a part of the profile analysis screen (FragmentProfileAnalysisBinding.testPrompt).
 */
public final class ProfileTestPromptBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final View testPromptRoot;

  public ProfileTestPromptBinding(FrameLayout rootView, View testPromptRoot) {
    this.rootView = rootView;
    this.testPromptRoot = testPromptRoot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the
   * returned binding still points at the inflated root, not at parent.
   */
  public static ProfileTestPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_test_prompt, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ProfileTestPromptBinding bind(View rootView) {
    return new ProfileTestPromptBinding((FrameLayout) rootView, rootView.findViewById(R.id.testPromptRoot));
  }
}
