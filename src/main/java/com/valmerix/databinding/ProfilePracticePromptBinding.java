/*
 * Inflates or wraps the profile_practice_prompt layout and keeps its FrameLayout root and one
 * child, practicePromptRoot. inflate creates the tree and bind performs the cast and the lookup.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_practice_prompt, a part of the profile analysis screen (FragmentProfileAnalysisBinding.practicePrompt).
 */
public final class ProfilePracticePromptBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final View practicePromptRoot;

  public ProfilePracticePromptBinding(FrameLayout rootView, View practicePromptRoot) {
    this.rootView = rootView;
    this.practicePromptRoot = practicePromptRoot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflation is always detached. The root joins parent through addView only when attachToParent
   * is true, which then requires a non-null parent.
   */
  public static ProfilePracticePromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_practice_prompt, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * A non-FrameLayout root throws ClassCastException. An absent practicePromptRoot produces a null
   * field without any error.
   */
  public static ProfilePracticePromptBinding bind(View rootView) {
    return new ProfilePracticePromptBinding((FrameLayout) rootView, rootView.findViewById(R.id.practicePromptRoot));
  }
}
