/*
 * Click handler for a forgot-password entry in a bottom sheet. It logs an analytics event, starts
 * ForgotPasswordActivity from the login activity, then dismisses the sheet. The login activity is
 * not finished here, so it stays in the back stack under the reset screen.
 */
package com.valmerix.signin_signup.ui;

import android.content.Intent;
import android.view.View;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public ForgotPasswordClickListener(LoginActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        activity.firebaseAnalytics.logEvent("LoginScr_forgot_pass_click", null);
        activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
        sheet.dismiss();
    }
}
