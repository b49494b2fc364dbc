/*
 * Lets a signed-in user choose a password. The button checks both fields locally and, only when
 * they pass, sends the new password with the cached user's token. A 200 status marks the cached
 * user, saves it, announces the change with a local "password_set" broadcast and closes with
 * RESULT_OK.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

public class SetPasswordActivity extends BaseActivity {

  /**
   * Read once in onCreate; the request uses this copy's token, and this copy is what is saved back
   * after success.
   */
  public UserData user;
  public EditText passwordInput,confirmPasswordInput;
  public UserCacheManager userCacheManager;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CommonUtil.Companion.setStatusBarStyle(this);
    setContentView(LayoutRes.activity_set_password);
    userCacheManager = new UserCacheManager(this);
    user = userCacheManager.getUserData();

    TextView tvTitle = findViewById(IdRes.tvTitle);
    tvTitle.setVisibility(View.GONE);
    tvTitle.setText(StringRes.set_password);
    View toolbar = findViewById(IdRes.toolbar);
    toolbar.setBackgroundColor(ContextCompat.getColor(this,android.R.color.transparent));
    ImageView ivBackButton = toolbar.findViewById(IdRes.ivBackButton);

    // The handler reads passwordInput and confirmPasswordInput, which are assigned further down;
    // this works because no click is delivered before onCreate returns.
    Button btnSetPassword=findViewById(IdRes.btnSetPassword);
    btnSetPassword.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Checks run in this order, and the first failure shows a one-button dialog and stops:
        // empty password, under six characters, empty confirmation, confirmation under six,
        // mismatch. For example "abc12" has five characters and stops at the length check even
        // when both fields match.
        String password = passwordInput.getText().toString();
        String rePassword = confirmPasswordInput.getText().toString();
        if(password.isEmpty()) {
          new CommonDialog(SetPasswordActivity.this).showDialog(null,
              getString(StringRes.please_enter_new_password),
              getString(StringRes.okay), true, new CommonDialog.IOnItemSelected() {
                @Override
                public void onAllow() {

                }

                @Override
                public void onDeny() {

                }
              });
          return;
        }
        if(password.length() < 6) {
          new CommonDialog(SetPasswordActivity.this).showDialog(null,
              getString(StringRes.must_be_greater_than_5_character),
              getString(StringRes.okay), true, new CommonDialog.IOnItemSelected() {
                @Override
                public void onAllow() {

                }

                @Override
                public void onDeny() {

                }
              });
          return;
        }
        if(rePassword.isEmpty()) {
          new CommonDialog(SetPasswordActivity.this).showDialog(null,
              getString(StringRes.please_re_enter_new_password),
              getString(StringRes.okay), true, new CommonDialog.IOnItemSelected() {
                @Override
                public void onAllow() {

                }

                @Override
                public void onDeny() {

                }
              });
          return;
        }
        if(rePassword.length() < 6) {
          new CommonDialog(SetPasswordActivity.this).showDialog(null,
              getString(StringRes.must_be_greater_than_5_character),
              getString(StringRes.okay), true, new CommonDialog.IOnItemSelected() {
                @Override
                public void onAllow() {

                }

                @Override
                public void onDeny() {

                }
              });
          return;
        }
        // equals is case-sensitive, so "Secret1" and "secret1" count as a mismatch.
        if(!password.equals(rePassword)){
          new CommonDialog(SetPasswordActivity.this).showDialog(null,
              getString(StringRes.password_mismatch),
              getString(StringRes.okay), true, new CommonDialog.IOnItemSelected() {
                @Override
                public void onAllow() {

                }

                @Override
                public void onDeny() {

                }
              });
        }else {
          CommonParams.Builder builder = new CommonParams.Builder();
          builder.add(user.getToken(), "token");
          builder.add("YOUR_API_KEY", "apiKey");
          builder.put(password, "newPassword");
          final CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
          RestClient.getApi().addPassword(commonParams.toMap())
              .enqueue(new ResponseResolver<FeedbackResponse>(SetPasswordActivity.this,"Add_Password",commonParams.toString()) {
                @Override
                public void success(FeedbackResponse response) {
                  // The server message is toasted on every success callback; only status 200
                  // updates the cache and closes, and any other status leaves the form open.
                  Toast.makeText(SetPasswordActivity.this, response.getMessage(),Toast.LENGTH_LONG).show();
                  if (response.getStatus() == 200) {
                    // The user is changed before saveUser persists it, so later reads of the cache
                    // get the updated user.
                    user.markPasswordSet();
                    userCacheManager.saveUser(user);
                    // The local broadcast reaches only receivers registered in this app for the
                    // "password_set" action.
                    Intent intent = new Intent("password_set");
                    LocalBroadcastManager.getInstance(SetPasswordActivity.this).sendBroadcast(intent);
                    setResult(RESULT_OK);
                    finish();
                  }
                }

                @Override
                public void onError(APIError error) {

                }
              });
        }

      }
    });

    passwordInput = findViewById(IdRes.etPassword);
    confirmPasswordInput = findViewById(IdRes.etConfirmPassword);
    // setFilters replaces any filters from the layout, so specialCharFilter is the only filter on
    // each field.
    passwordInput.setFilters(new InputFilter[]{AppUtils.specialCharFilter});
    confirmPasswordInput.setFilters(new InputFilter[]{AppUtils.specialCharFilter});
    // The default typeface keeps text and hint in the normal face instead of the monospace one a
    // password input type sets.
    passwordInput.setTypeface(Typeface.DEFAULT);
    confirmPasswordInput.setTypeface(Typeface.DEFAULT);

    ivBackButton.setVisibility(View.VISIBLE);
    ivBackButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

}
