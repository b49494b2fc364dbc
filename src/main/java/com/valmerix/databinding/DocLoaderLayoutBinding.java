package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for an included layout: holds the views its callers use, each looked up in bind(View); a view
 * the layout lacks stays null.
 */
public final class DocLoaderLayoutBinding implements ViewBinding {
  public final View rootView;

  public TextView tvLoadingMessage;

  private DocLoaderLayoutBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocLoaderLayoutBinding bind(View rootView) {
    DocLoaderLayoutBinding binding = new DocLoaderLayoutBinding(rootView);
    binding.tvLoadingMessage = rootView.findViewById(R.id.tvLoadingMessage);
    return binding;
  }
}
