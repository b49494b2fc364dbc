package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  public final View rootView;

  public final View titleText;

  public final View progressLoader;

  public final TextView resultText;

  public final View saveButton;

  public ActivityEditProfileBinding(View rootView, View titleText, View progressLoader, TextView resultText, View saveButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.progressLoader = progressLoader;
    this.resultText = resultText;
    this.saveButton = saveButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
