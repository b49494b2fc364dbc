/*
 * Wraps the views of one of two item layouts in shared fields. Each constructor records its layout
 * in layoutType, and getRoot casts the root according to that value. progressBar, contentLayout
 * and titleText point at the same views as minutes, hours and btnAccess.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
  // Several layouts share this class; this selects which one the root belongs to.
  public final int layoutType;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View minutes;

  @NonNull
  public final View hours;

  @NonNull
  public final TextView btnAccess;

  @NonNull
  public final View title;

  // minutes, hours and btnAccess under the names the streak day adapter reads.
  public final View progressBar, contentLayout;
  public final TextView titleText;

  /**
   * In layout 0, minutes holds the ProgressBar and hours the LinearLayout, so those fields hold
   * non-text views here; title gets extraView.
   */
  public ProgressItemBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout contentLayout, @NonNull TextView btnAccess, @NonNull View extraView) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.minutes = progressBar;
    this.hours = contentLayout;
    this.btnAccess = btnAccess;
    this.title = extraView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.titleText = btnAccess;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (layoutType) {
      case 0:
        return (LinearLayout) rootView;
      default:
        // Any layoutType other than 0 is cast to RelativeLayout. Only the second constructor sets
        // 1, and its root is one.
        return (RelativeLayout) rootView;
    }
  }

  public ProgressItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAccess,
      @NonNull TextView hours, @NonNull TextView minutes, @NonNull TextView title) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.btnAccess = btnAccess;
    this.hours = hours;
    this.minutes = minutes;
    this.title = title;
    this.progressBar = minutes;
    this.contentLayout = hours;
    this.titleText = btnAccess;
  }
}
