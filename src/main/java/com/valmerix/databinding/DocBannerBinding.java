package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for an included layout: holds the views its callers use, each looked up in bind(View); a view
 * the layout lacks stays null.
 */
public final class DocBannerBinding implements ViewBinding {
  public final View rootView;

  public View adContainer;


  private DocBannerBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocBannerBinding bind(View rootView) {
    DocBannerBinding binding = new DocBannerBinding(rootView);
    binding.adContainer = rootView.findViewById(R.id.adContainer);
    return binding;
  }
}
