package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class EditProfileBinding implements ViewBinding {
  public final View rootView;

  public final TextView updateButton;

  public final TextView btnUpdate;

  public EditProfileBinding(View rootView, TextView updateButton, TextView btnUpdate) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.btnUpdate = btnUpdate;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
