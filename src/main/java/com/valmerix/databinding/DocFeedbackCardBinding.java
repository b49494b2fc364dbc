package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for an included layout: holds the views its callers use, each looked up in bind(View); a view
 * the layout lacks stays null.
 */
public final class DocFeedbackCardBinding implements ViewBinding {
  public final View rootView;

  public View container;
  public View tvPrimaryAction;
  public View tvSecondaryAction;

  private DocFeedbackCardBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocFeedbackCardBinding bind(View rootView) {
    DocFeedbackCardBinding binding = new DocFeedbackCardBinding(rootView);
    binding.container = rootView.findViewById(R.id.container);
    binding.tvPrimaryAction = rootView.findViewById(R.id.tvPrimaryAction);
    binding.tvSecondaryAction = rootView.findViewById(R.id.tvSecondaryAction);
    return binding;
  }
}
