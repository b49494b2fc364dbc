/*
 * Holds a login screen's root ConstraintLayout and seventeen child views handed in by the caller.
 * The constructor stores each argument as given, with no lookup, type check or null check, so
 * every field is only as valid as what was passed.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityLoginBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView btnLogin;

  public final TextView btnLogin1;

  public final ConstraintLayout clloginbg;

  public final RelativeLayout cvGoogleButton;

  public final EditText etEmail;

  public final EditText etPassword;

  public final ImageView ivLoginBack;

  public final ImageView ivLogo;

  public final ImageView ivShow;

  public final RelativeLayout rlPlaceholder;

  public final ConstraintLayout loginRoot;

  public final ScrollView svLogin;

  public final TextView tvDontHaveAcoount;

  public final TextView tvGoogleButton;

  public final RelativeLayout tvLoginWithOTP;

  public final TextView tvSignUp;

  public final TextView tvTroubleSignIn;

  /**
   * Arguments must follow the field order exactly. Several neighbours share a type (btnLogin and
   * btnLogin1, etEmail and etPassword, and the three ImageViews in a row), so a swapped pair
   * compiles and binds the wrong view without any error.
   */
  public ActivityLoginBinding(ConstraintLayout rootView, TextView btnLogin, TextView btnLogin1, ConstraintLayout clloginbg, RelativeLayout cvGoogleButton, EditText etEmail, EditText etPassword, ImageView ivLoginBack, ImageView ivLogo, ImageView ivShow, RelativeLayout rlPlaceholder, ConstraintLayout loginRoot, ScrollView svLogin, TextView tvDontHaveAcoount, TextView tvGoogleButton, RelativeLayout tvLoginWithOTP, TextView tvSignUp, TextView tvTroubleSignIn) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLogin1 = btnLogin1;
    this.clloginbg = clloginbg;
    this.cvGoogleButton = cvGoogleButton;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivLoginBack = ivLoginBack;
    this.ivLogo = ivLogo;
    this.ivShow = ivShow;
    this.rlPlaceholder = rlPlaceholder;
    this.loginRoot = loginRoot;
    this.svLogin = svLogin;
    this.tvDontHaveAcoount = tvDontHaveAcoount;
    this.tvGoogleButton = tvGoogleButton;
    this.tvLoginWithOTP = tvLoginWithOTP;
    this.tvSignUp = tvSignUp;
    this.tvTroubleSignIn = tvTroubleSignIn;
  }

  /**
   * Returns the narrower ConstraintLayout type, which Java allows for an override, so callers can
   * use layout-specific methods without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
