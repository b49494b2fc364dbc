/*
 * Inflates or wraps the profile_emoney_layout layout and keeps the FrameLayout root and one child,
 * emoneyCard. inflate builds the tree and then defers to bind, which does the lookup.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_emoney_layout, a part of the profile analysis screen (FragmentProfileAnalysisBinding.emoneyLayout).
 */
public final class ProfileEmoneyLayoutBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final View emoneyCard;

  public ProfileEmoneyLayoutBinding(FrameLayout rootView, View emoneyCard) {
    this.rootView = rootView;
    this.emoneyCard = emoneyCard;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params during inflation, but the root is added to it only when
   * attachToParent is true, and then parent must not be null.
   */
  public static ProfileEmoneyLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_emoney_layout, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Casts the root to FrameLayout, which throws if the root is another type. A missing emoneyCard
   * becomes a null field instead of an error.
   */
  public static ProfileEmoneyLayoutBinding bind(View rootView) {
    return new ProfileEmoneyLayoutBinding((FrameLayout) rootView, rootView.findViewById(R.id.emoneyCard));
  }
}
