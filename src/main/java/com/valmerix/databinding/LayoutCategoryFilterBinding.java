package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class LayoutCategoryFilterBinding implements ViewBinding {
  public final View rootView;

  public LayoutCategoryFilterBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutCategoryFilterBinding bind(View rootView) {
    return new LayoutCategoryFilterBinding(rootView);
  }
}
