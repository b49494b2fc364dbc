package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class BuyClassBannerBinding implements ViewBinding {
  public final CardView rootView;

  public final TextView tvGetAccess;

  public final TextView tvToClass;

  public BuyClassBannerBinding(CardView rootView, TextView tvGetAccess, TextView tvToClass) {
    this.rootView = rootView;
    this.tvGetAccess = tvGetAccess;
    this.tvToClass = tvToClass;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
