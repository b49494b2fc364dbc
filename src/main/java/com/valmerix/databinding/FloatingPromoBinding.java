package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FloatingPromoBinding implements ViewBinding {
  public final View rootView;
  /** The Learn tab's floating coupon banner (floatingPromo): the card, its text, claim button and tap area. */
  public final View card;
  public final android.widget.TextView offerText;
  public final View claimButton;
  public final View actionLayout;

  public FloatingPromoBinding(View rootView) {
    this.rootView = rootView;
    this.card = rootView;
    this.offerText = rootView.findViewById(R.id.offerText);
    this.claimButton = rootView.findViewById(R.id.claimButton);
    this.actionLayout = rootView.findViewById(R.id.actionLayout);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FloatingPromoBinding bind(View rootView) {
    return new FloatingPromoBinding(rootView);
  }
}
