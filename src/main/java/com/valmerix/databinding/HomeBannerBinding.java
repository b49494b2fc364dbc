package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class HomeBannerBinding implements ViewBinding {
  public final View rootView;

  public final TextView adText;

  public final Referral layoutReferral;

  /** The referral block of the side panel. */
  public static final class Referral {
    public final View root;
    public final TextView tvReferral;

    Referral(View root) {
      this.root = root;
      this.tvReferral = root.findViewById(com.valmerix.R.id.tvReferral);
    }
  }

  public final View switchButton;

  public HomeBannerBinding(View rootView, TextView adText, Referral layoutReferral, View switchButton) {
    this.rootView = rootView;
    this.adText = adText;
    this.layoutReferral = layoutReferral;
    this.switchButton = switchButton;
  }

  /** The side panel of home_main (iconView). */
  public static HomeBannerBinding bind(View rootView) {
    return new HomeBannerBinding(rootView, rootView.findViewById(com.valmerix.R.id.adText),
        new Referral(rootView.findViewById(com.valmerix.R.id.layoutReferral)), rootView.findViewById(com.valmerix.R.id.switchButton));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
