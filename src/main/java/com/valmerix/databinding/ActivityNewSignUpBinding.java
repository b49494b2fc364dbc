/*
 * Wraps a sign-up screen's root and thirteen of its children. bind looks up each child by id in a
 * fixed order and either builds the binding with all of them or throws NullPointerException naming
 * the first id it could not find. The constructor only stores its arguments, so a binding made
 * through it directly holds whatever the caller passed.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityNewSignUpBinding implements ViewBinding {
  public final View rootView;

  public final EditText etPassword;

  public final EditText etFirstName;

  public final TextView btnSignUp;

  public final EditText etEmail;

  public final NestedScrollView svSignUp;

  public final RelativeLayout rlGoogleButton;

  public final CheckBox cbTerms;

  public final ImageView ivShow;

  public final TextView tvTerms;

  public final ConstraintLayout clSignupBG;

  public final TextView tvGoogleButton;

  public final RelativeLayout rlPlaceholder;

  public final ImageView ivSignUpBack;

  /**
   * Arguments must follow the field order. etPassword and etFirstName are adjacent EditTexts, so
   * swapping them compiles and binds each field to the other's view.
   */
  public ActivityNewSignUpBinding(View rootView, EditText etPassword, EditText etFirstName, TextView btnSignUp, EditText etEmail, NestedScrollView svSignUp, RelativeLayout rlGoogleButton, CheckBox cbTerms, ImageView ivShow, TextView tvTerms, ConstraintLayout clSignupBG, TextView tvGoogleButton, RelativeLayout rlPlaceholder, ImageView ivSignUpBack) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etFirstName = etFirstName;
    this.btnSignUp = btnSignUp;
    this.etEmail = etEmail;
    this.svSignUp = svSignUp;
    this.rlGoogleButton = rlGoogleButton;
    this.cbTerms = cbTerms;
    this.ivShow = ivShow;
    this.tvTerms = tvTerms;
    this.clSignupBG = clSignupBG;
    this.tvGoogleButton = tvGoogleButton;
    this.rlPlaceholder = rlPlaceholder;
    this.ivSignUpBack = ivSignUpBack;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityNewSignUpBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // The labelled block gives every failure one exit. Each break leaves it with id set to the
    // last id tried, and only the success path returns from inside. For example, if etPassword and
    // etFirstName are found but btnSignUp is not, id is R.id.btnSignUp when the throw below runs.
    missingId: {
      id = R.id.etPassword;
      // findViewById is generic, so the result is cast to the local's type. A view of a different
      // class under this id throws ClassCastException instead of the missing-view error.
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }
      id = R.id.etFirstName;
      EditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }
      id = R.id.btnSignUp;
      TextView btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }
      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }
      id = R.id.svSignUp;
      NestedScrollView svSignUp = rootView.findViewById(id);
      if (svSignUp == null) {
        break missingId;
      }
      id = R.id.rlGoogleButton;
      RelativeLayout rlGoogleButton = rootView.findViewById(id);
      if (rlGoogleButton == null) {
        break missingId;
      }
      id = R.id.cbTerms;
      CheckBox cbTerms = rootView.findViewById(id);
      if (cbTerms == null) {
        break missingId;
      }
      id = R.id.ivShow;
      ImageView ivShow = rootView.findViewById(id);
      if (ivShow == null) {
        break missingId;
      }
      id = R.id.tvTerms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }
      id = R.id.clSignupBG;
      ConstraintLayout clSignupBG = rootView.findViewById(id);
      if (clSignupBG == null) {
        break missingId;
      }
      id = R.id.tvGoogleButton;
      TextView tvGoogleButton = rootView.findViewById(id);
      if (tvGoogleButton == null) {
        break missingId;
      }
      id = R.id.rlPlaceholder;
      // The search covers the whole tree under rootView, and findViewById returns the first match
      // its traversal reaches.
      RelativeLayout rlPlaceholder = rootView.findViewById(id);
      if (rlPlaceholder == null) {
        break missingId;
      }
      id = R.id.ivSignUpBack;
      ImageView ivSignUpBack = rootView.findViewById(id);
      if (ivSignUpBack == null) {
        break missingId;
      }
      // Reached only after all thirteen lookups succeed, so every field of the result is non-null.
      return new ActivityNewSignUpBinding(rootView, etPassword, etFirstName, btnSignUp, etEmail, svSignUp, rlGoogleButton, cbTerms, ivShow, tvTerms, clSignupBG, tvGoogleButton, rlPlaceholder, ivSignUpBack);
    }
    // id here always names the lookup that returned null, because each break happens right after
    // its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
