package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for an included layout: holds the views its callers use, each looked up in bind(View); a view
 * the layout lacks stays null.
 */
public final class DocLoadingLayoutBinding implements ViewBinding {
  public final View rootView;

  public View loadingView;

  private DocLoadingLayoutBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocLoadingLayoutBinding bind(View rootView) {
    DocLoadingLayoutBinding binding = new DocLoadingLayoutBinding(rootView);
    binding.loadingView = rootView.findViewById(R.id.loadingView);
    return binding;
  }
}
