package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class WhatToDoBinding implements ViewBinding {
  public final View rootView;

  public WhatToDoBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static WhatToDoBinding bind(View rootView) {
    return new WhatToDoBinding(rootView);
  }

  /** [rvGetStarted] */
  public androidx.recyclerview.widget.RecyclerView getRvGetStarted() {
    return rootView.findViewById(R.id.rvGetStarted);
  }
}
