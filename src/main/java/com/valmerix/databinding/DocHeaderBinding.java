package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for an included layout: holds the views its callers use, each looked up in bind(View); a view
 * the layout lacks stays null.
 */
public final class DocHeaderBinding implements ViewBinding {
  public final View rootView;

  public View loader;
  public TextView tvSubCouName;
  public TextView tvContentTitle;

  private DocHeaderBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocHeaderBinding bind(View rootView) {
    DocHeaderBinding binding = new DocHeaderBinding(rootView);
    binding.loader = rootView.findViewById(R.id.loader);
    binding.tvSubCouName = rootView.findViewById(R.id.tvSubCouName);
    binding.tvContentTitle = rootView.findViewById(R.id.tvContentTitle);
    return binding;
  }
}
