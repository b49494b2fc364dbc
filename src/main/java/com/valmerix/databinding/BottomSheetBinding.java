package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class BottomSheetBinding implements ViewBinding {
  public final View rootView;

  public final TextView feedbackInput;

  public final View firebaseAnalytics;

  public final TextView tvMarkToast;

  public BottomSheetBinding(View rootView, TextView feedbackInput, View firebaseAnalytics, TextView tvMarkToast) {
    this.rootView = rootView;
    this.feedbackInput = feedbackInput;
    this.firebaseAnalytics = firebaseAnalytics;
    this.tvMarkToast = tvMarkToast;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
