/*
 * Inflates or wraps the profile_emoney_card layout and keeps four children of its FrameLayout
 * root: a CardView and three TextViews. Callers either inflate a fresh tree or pass an existing
 * root to bind. Neither path checks for missing views, so each field can be null when its id is
 * absent.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_emoney_card, a part of the profile analysis screen (FragmentProfileAnalysisBinding.emoneyCard).
 */
public final class ProfileEmoneyCardBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final CardView cardRoot;

  public final TextView tvCouponCode;

  public final TextView tvEmoney;

  public final TextView tvEmoneyTitle;

  public ProfileEmoneyCardBinding(FrameLayout rootView, CardView cardRoot, TextView tvCouponCode, TextView tvEmoney, TextView tvEmoneyTitle) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.tvCouponCode = tvCouponCode;
    this.tvEmoney = tvEmoney;
    this.tvEmoneyTitle = tvEmoneyTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, then adds the root to parent only when attachToParent is true. That case
   * needs a non-null parent.
   */
  public static ProfileEmoneyCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_emoney_card, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ProfileEmoneyCardBinding bind(View rootView) {
    // findViewById is generic, so each result is cast to its parameter type here. An id that
    // points at the wrong kind of view throws ClassCastException, while an absent id passes null
    // through.
    return new ProfileEmoneyCardBinding((FrameLayout) rootView, rootView.findViewById(R.id.cardRoot), rootView.findViewById(R.id.tvCouponCode), rootView.findViewById(R.id.tvEmoney), rootView.findViewById(R.id.tvEmoneyTitle));
  }
}
