/*
 * Reacts to the terms checkbox. Checking the box logs the "SignupScr_tnc_agree" event; unchecking
 * it logs nothing. On every change, in either direction, it then calls updateSignUpButton on the
 * sign-up activity.
 */
package com.valmerix.signin_signup.ui;

import android.widget.CompoundButton;

public final class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final NewSignUpActivity activity;

    public TermsCheckListener(NewSignUpActivity newSignUpActivity) {
        this.activity = newSignUpActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NewSignUpActivity activity = this.activity;

        if (isChecked) {
            String eventName = "SignupScr_tnc_agree";

            activity.analytics.logEvent(eventName, null);
        } else {
            int i = NewSignUpActivity.defaultIndex;

        }
        activity.updateSignUpButton();
    }
}
