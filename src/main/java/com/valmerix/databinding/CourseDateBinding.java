package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class CourseDateBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvOtherPlan;

  public final TextView tvSixMonths;

  public final TextView tvOneYear;

  public final TextView tvSelectedDate;

  public final TextView tvDate;

  public final InfinityBannerBinding layoutInfinityBanner;

  public CourseDateBinding(View rootView, TextView tvOtherPlan, TextView tvSixMonths, TextView tvOneYear, TextView tvSelectedDate, TextView tvDate, InfinityBannerBinding layoutInfinityBanner) {
    this.rootView = rootView;
    this.tvOtherPlan = tvOtherPlan;
    this.tvSixMonths = tvSixMonths;
    this.tvOneYear = tvOneYear;
    this.tvSelectedDate = tvSelectedDate;
    this.tvDate = tvDate;
    this.layoutInfinityBanner = layoutInfinityBanner;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
