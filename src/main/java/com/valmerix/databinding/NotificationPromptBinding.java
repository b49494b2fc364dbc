package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class NotificationPromptBinding implements ViewBinding {
  public final View rootView;

  public final View enableButton;

  public NotificationPromptBinding(View rootView, View enableButton) {
    this.rootView = rootView;
    this.enableButton = enableButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
