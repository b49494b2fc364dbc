package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for an included layout: holds the views its callers use, each looked up in bind(View); a view
 * the layout lacks stays null.
 */
public final class DocErrorLayoutBinding implements ViewBinding {
  public final View rootView;

  public View errorView;
  public View btnRetry;
  public TextView tvErrorMessage;

  private DocErrorLayoutBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocErrorLayoutBinding bind(View rootView) {
    DocErrorLayoutBinding binding = new DocErrorLayoutBinding(rootView);
    binding.errorView = rootView.findViewById(R.id.errorView);
    binding.btnRetry = rootView.findViewById(R.id.btnRetry);
    binding.tvErrorMessage = rootView.findViewById(R.id.tvErrorMessage);
    return binding;
  }
}
