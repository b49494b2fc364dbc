package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ReferEarnBinding implements ViewBinding {
  public final View rootView;

  /** The refer-and-earn text the old home screen's drawer fills in (null when the layout holds none). */
  public final android.widget.TextView tvReferText;

  public ReferEarnBinding(View rootView) {
    this.rootView = rootView;
    this.tvReferText = rootView.findViewById(R.id.tvReferText);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ReferEarnBinding bind(View rootView) {
    return new ReferEarnBinding(rootView);
  }
}
