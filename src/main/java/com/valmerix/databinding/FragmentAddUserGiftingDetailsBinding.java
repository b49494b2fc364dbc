package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentAddUserGiftingDetailsBinding implements ViewBinding {
  public final View rootView;

  public final TextView etContact;

  public final TextView etEmail;

  public final TextView etName;

  public final TextView tilContact;

  public final TextView tilEmail;

  public final TextView tilName;

  public FragmentAddUserGiftingDetailsBinding(View rootView, TextView etContact, TextView etEmail, TextView etName, TextView tilContact, TextView tilEmail, TextView tilName) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etEmail = etEmail;
    this.etName = etName;
    this.tilContact = tilContact;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
