package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ReferEarnBinding implements ViewBinding {
  public final View rootView;

  public ReferEarnBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ReferEarnBinding bind(View rootView) {
    return new ReferEarnBinding(rootView);
  }
}
