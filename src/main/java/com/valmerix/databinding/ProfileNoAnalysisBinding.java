/*
 * Inflates or wraps the profile_no_analysis layout and keeps three children of its FrameLayout
 * root: an ImageView, a TextView and a plain View. Callers either inflate a fresh tree or pass an
 * existing root to bind. bind checks neither presence nor count, so each field is null when its id
 * is absent.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_no_analysis, a part of the profile analysis screen (FragmentProfileAnalysisBinding.noAnalysisLayout).
 */
public final class ProfileNoAnalysisBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView noAnalysisImage;

  public final TextView noAnalysisMessage;

  public final View noAnalysisRoot;

  public ProfileNoAnalysisBinding(FrameLayout rootView, ImageView noAnalysisImage, TextView noAnalysisMessage, View noAnalysisRoot) {
    this.rootView = rootView;
    this.noAnalysisImage = noAnalysisImage;
    this.noAnalysisMessage = noAnalysisMessage;
    this.noAnalysisRoot = noAnalysisRoot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and then adds the root to parent only when attachToParent is true. In that
   * case parent must be non-null.
   */
  public static ProfileNoAnalysisBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_no_analysis, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The lookups run in argument order. noAnalysisImage and noAnalysisMessage are cast to ImageView
   * and TextView here, so a view of another type throws, while noAnalysisRoot accepts any View.
   */
  public static ProfileNoAnalysisBinding bind(View rootView) {
    return new ProfileNoAnalysisBinding((FrameLayout) rootView, rootView.findViewById(R.id.noAnalysisImage), rootView.findViewById(R.id.noAnalysisMessage), rootView.findViewById(R.id.noAnalysisRoot));
  }
}
