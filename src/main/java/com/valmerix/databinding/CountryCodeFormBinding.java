/*
 * Holds references to the views of a scrolling form: a CountryCodePicker, EditTexts for code,
 * email, otp and phone entry, an icon ImageView and a message TextView. The constructor only
 * stores the arguments it receives. It does no lookup and no null check, so every field is
 * whatever the caller passed. getRoot hands back the ScrollView given as rootView.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;

import androidx.viewbinding.ViewBinding;

public final class CountryCodeFormBinding implements ViewBinding {
  public final ScrollView rootView;

  public final CountryCodePicker countryCodePicker;

  public final EditText codeInput;

  public final EditText emailInput;

  public final EditText otpInput;

  public final EditText phoneInput;

  public final ImageView iconImage;

  public final TextView messageText;

  public CountryCodeFormBinding(ScrollView rootView, CountryCodePicker countryCodePicker,
      EditText codeInput, EditText emailInput, EditText otpInput, EditText phoneInput,
      ImageView iconImage, TextView messageText) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.codeInput = codeInput;
    this.emailInput = emailInput;
    this.otpInput = otpInput;
    this.phoneInput = phoneInput;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
