/*
 * Keeps the profile suggestion part's root frame and its suggestionRoot child; inflate builds the
 * tree and hands it to bind, which does the single lookup.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_suggestion, a part of the profile analysis screen (FragmentProfileAnalysisBinding.suggestionView).
 */
public final class ProfileSuggestionBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final View suggestionRoot;

  public ProfileSuggestionBinding(FrameLayout rootView, View suggestionRoot) {
    this.rootView = rootView;
    this.suggestionRoot = suggestionRoot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProfileSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_suggestion, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * An id missing from the layout leaves suggestionRoot null rather than failing, while a root
   * that is not a FrameLayout throws ClassCastException.
   */
  public static ProfileSuggestionBinding bind(View rootView) {
    return new ProfileSuggestionBinding((FrameLayout) rootView, rootView.findViewById(R.id.suggestionRoot));
  }
}
