package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ItemHeaderPlannerBinding implements ViewBinding {
  public final View rootView;

  public ItemHeaderPlannerBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemHeaderPlannerBinding bind(View rootView) {
    return new ItemHeaderPlannerBinding(rootView);
  }
}
