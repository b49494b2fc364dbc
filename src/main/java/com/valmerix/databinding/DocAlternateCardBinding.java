package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for an included layout: holds the views its callers use, each looked up in bind(View); a view
 * the layout lacks stays null.
 */
public final class DocAlternateCardBinding implements ViewBinding {
  public final View rootView;

  public View container;

  private DocAlternateCardBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocAlternateCardBinding bind(View rootView) {
    DocAlternateCardBinding binding = new DocAlternateCardBinding(rootView);
    binding.container = rootView.findViewById(R.id.container);
    return binding;
  }
}
