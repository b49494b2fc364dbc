package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class LayoutProgressBinding implements ViewBinding {
  public final View rootView;

  public final View layoutPB;

  public LayoutProgressBinding(View rootView, View layoutPB) {
    this.rootView = rootView;
    this.layoutPB = layoutPB;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutProgressBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.layoutPB;
      View layoutPB = rootView.findViewById(id);
      if (layoutPB == null) {
        break missingId;
      }
      return new LayoutProgressBinding(rootView, layoutPB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
