package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class PerMonthBannerBinding implements ViewBinding {
  public final View rootView;

  /** The banner block (hidden for subscribers), its "plans from ... a month" line and its link. */
  public final View llBanner;

  public final TextView tvPlans;

  public final TextView tvPerMonth;

  public PerMonthBannerBinding(View rootView) {
    this.rootView = rootView;
    this.llBanner = rootView.findViewById(R.id.llBanner);
    this.tvPlans = rootView.findViewById(R.id.tvPlans);
    this.tvPerMonth = rootView.findViewById(R.id.tvPerMonth);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PerMonthBannerBinding bind(View rootView) {
    return new PerMonthBannerBinding(rootView);
  }
}
