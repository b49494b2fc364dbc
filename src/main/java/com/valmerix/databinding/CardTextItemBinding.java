/*
 * Holds a card item's root, image and two texts, with layoutVariant supplied by the caller;
 * getRoot returns the CardView root whatever that value is.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardTextItemBinding implements ViewBinding {
  // Identifies which layout this binding was created for
  public final int layoutVariant;

  public final CardView rootView;

  public final ImageView imageView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Stores the arguments without checks, so any int is accepted as layoutVariant and null views
   * are kept as null.
   */
  public CardTextItemBinding(CardView rootView, ImageView imageView,
      TextView subtitleText, TextView titleText, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.rootView = rootView;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    // Both branches return rootView.
    switch (layoutVariant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
