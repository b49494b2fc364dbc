/*
 * Wraps one of several layouts that share an image, a button slot and a text slot. layoutType
 * records which root class the tree has, so getRoot can cast to it.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ButtonImageTextBinding implements ViewBinding {
  // Selects which of the layouts sharing this binding class is held.
  public final int layoutType;

  public final ViewGroup rootView;

  public final ImageView imageView;

  public final View button;

  /**
   * Declared as Object because the text slot differs by layout; the second constructor stores a
   * MaterialTextView here, so readers must cast.
   */
  public final Object textView;

  public ButtonImageTextBinding(ViewGroup rootView, ImageView imageView, ViewGroup button,
      Object textView, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.imageView = imageView;
    this.button = button;
    this.textView = textView;
  }

  public ButtonImageTextBinding(ConstraintLayout rootView, Button button, ImageView imageView,
      MaterialTextView textView) {
    // Fixed at 2 so that getRoot takes the ConstraintLayout branch for this constructor.
    this.layoutType = 2;
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    // Any value other than 0 or 1 falls through to the ConstraintLayout cast. A root whose class
    // differs from the one its layoutType names throws ClassCastException here.
    switch (layoutType) {
      case 0:
        return (RelativeLayout) rootView;
      case 1:
        return (LinearLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }
}
