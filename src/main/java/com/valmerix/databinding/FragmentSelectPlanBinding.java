package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentSelectPlanBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvViewAll;

  public FragmentSelectPlanBinding(View rootView, TextView tvViewAll) {
    this.rootView = rootView;
    this.tvViewAll = tvViewAll;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
