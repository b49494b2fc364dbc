package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class SupportFeedbackBinding implements ViewBinding {
  public final View rootView;

  public final View etMessage;

  public final TextView text;

  public SupportFeedbackBinding(View rootView, View etMessage, TextView text) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.text = text;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
