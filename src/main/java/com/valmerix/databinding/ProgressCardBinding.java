/*
 * Holds references to a progress card's views under a LinearLayout root; the constructor stores
 * the eight views as given, without lookups or null checks, and getRoot returns the root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ProgressCardBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CardView cardView;

  public final RelativeLayout contentLayout;

  public final ProgressBar progressBar;

  public final RelativeLayout footerLayout;

  public final TextView actionText;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Position alone decides which field gets which view: contentLayout and footerLayout are both
   * RelativeLayouts and the three TextViews share a type, so swapped arguments still compile.
   */
  public ProgressCardBinding(LinearLayout rootView, CardView cardView,
      RelativeLayout contentLayout, ProgressBar progressBar,
      RelativeLayout footerLayout, TextView actionText,
      TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
