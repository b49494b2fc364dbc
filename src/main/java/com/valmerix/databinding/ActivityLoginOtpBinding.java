package com.valmerix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hbb20.CountryCodePicker;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityLoginOtpBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView btnSend;

  public final CountryCodePicker ccp;

  public final ConstraintLayout clLoginOtp;

  public final RelativeLayout cvSendButton;

  public final EditText etPhoneNumber;

  public final ImageView ivLogo;

  public final ImageView ivOTPBack;

  public final LinearLayout llPhoneNumber;

  public final RelativeLayout rlPlaceholder;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout loginLayout;

  public final View inputLayout;

  public final View progressBar;

  public ActivityLoginOtpBinding(ConstraintLayout rootView, TextView btnSend, CountryCodePicker ccp, ConstraintLayout clLoginOtp, RelativeLayout cvSendButton, EditText etPhoneNumber, ImageView ivLogo, ImageView ivOTPBack, LinearLayout llPhoneNumber, RelativeLayout rlPlaceholder, ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ccp = ccp;
    this.clLoginOtp = clLoginOtp;
    this.cvSendButton = cvSendButton;
    this.etPhoneNumber = etPhoneNumber;
    this.ivLogo = ivLogo;
    this.ivOTPBack = ivOTPBack;
    this.llPhoneNumber = llPhoneNumber;
    this.rlPlaceholder = rlPlaceholder;
    this.rootLayout = rootLayout;
    // The root layout under the name the screen pads for the system bars.
    this.loginLayout = rootLayout;
    // The phone-number row, whose background shows the field's focus (FocusBackgroundListener).
    this.inputLayout = llPhoneNumber;
    this.progressBar = null;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
