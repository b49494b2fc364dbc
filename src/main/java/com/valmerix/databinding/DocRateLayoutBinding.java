package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for an included layout: holds the views its callers use, each looked up in bind(View); a view
 * the layout lacks stays null.
 */
public final class DocRateLayoutBinding implements ViewBinding {
  public final View rootView;

  public TextView tvRateTitle;

  private DocRateLayoutBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocRateLayoutBinding bind(View rootView) {
    DocRateLayoutBinding binding = new DocRateLayoutBinding(rootView);
    binding.tvRateTitle = rootView.findViewById(R.id.tvRateTitle);
    return binding;
  }
}
