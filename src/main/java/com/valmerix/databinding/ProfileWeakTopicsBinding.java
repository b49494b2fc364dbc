/*
 * Keeps the weak-topics part's root frame, exposed under two names, and its RecyclerView; inflate
 * creates the tree and bind finds the list by id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_weak_topics, a part of the profile analysis screen (FragmentProfileAnalysisBinding.layoutWeakTopics).
 */
public final class ProfileWeakTopicsBinding implements ViewBinding {
  public final FrameLayout rootView;
  /** The same root, under the name the weak-topic observer reads. */
  public final FrameLayout weakTopicsContainer;

  public final RecyclerView rvWeakTopics;

  public ProfileWeakTopicsBinding(FrameLayout rootView, RecyclerView rvWeakTopics) {
    this.rootView = rootView;
    // Both fields hold the same FrameLayout object, so a change made through either one, such as
    // to visibility, shows through the other.
    this.weakTopicsContainer = rootView;
    this.rvWeakTopics = rvWeakTopics;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProfileWeakTopicsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_weak_topics, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ProfileWeakTopicsBinding bind(View rootView) {
    // A layout without rvWeakTopics yields a null list field instead of an error.
    return new ProfileWeakTopicsBinding((FrameLayout) rootView, rootView.findViewById(R.id.rvWeakTopics));
  }
}
