/*
 * Inflates or wraps the profile_practice_section layout and keeps two children of its FrameLayout
 * root: a LinearLayout, practiceList, and a plain View, practiceRoot. inflate and bind share one
 * path, and the lookups go unchecked, so either field may be null.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_practice_section, a part of the profile analysis screen (FragmentProfileAnalysisBinding.practiceSection).
 */
public final class ProfilePracticeSectionBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayout practiceList;

  public final View practiceRoot;

  public ProfilePracticeSectionBinding(FrameLayout rootView, LinearLayout practiceList, View practiceRoot) {
    this.rootView = rootView;
    this.practiceList = practiceList;
    this.practiceRoot = practiceRoot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is added to parent only when attachToParent is true, after an unattached inflation.
   * That case needs a non-null parent.
   */
  public static ProfilePracticeSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_practice_section, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * practiceList is cast to LinearLayout at the call site, so a view of another type under that id
   * throws. A missing id yields null for either child.
   */
  public static ProfilePracticeSectionBinding bind(View rootView) {
    return new ProfilePracticeSectionBinding((FrameLayout) rootView, rootView.findViewById(R.id.practiceList), rootView.findViewById(R.id.practiceRoot));
  }
}
