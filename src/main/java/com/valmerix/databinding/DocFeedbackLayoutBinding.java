package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for an included layout: holds the views its callers use, each looked up in bind(View); a view
 * the layout lacks stays null.
 */
public final class DocFeedbackLayoutBinding implements ViewBinding {
  public final View rootView;

  public View clFeedback;

  private DocFeedbackLayoutBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocFeedbackLayoutBinding bind(View rootView) {
    DocFeedbackLayoutBinding binding = new DocFeedbackLayoutBinding(rootView);
    binding.clFeedback = rootView.findViewById(R.id.clFeedback);
    return binding;
  }
}
