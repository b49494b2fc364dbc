/*
 * Switches the background of a ForgotPasswordActivity's input container between a selected
 * drawable and a grey rounded drawable as focus changes.
 */
package com.valmerix.signin_signup.ui;

import android.view.View;

import com.valmerix.DrawableIds;

public final class ForgotPasswordFocusListener implements View.OnFocusChangeListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordFocusListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ForgotPasswordActivity activity = this.activity;
        // The view argument is ignored and only the focus flag picks the drawable. Any view given
        // this listener therefore restyles the same container.
        if (hasFocus) {
            activity.binding.inputContainer.setBackgroundResource(DrawableIds.edittext_selected);
        } else {
            activity.binding.inputContainer.setBackgroundResource(DrawableIds.rounded_edittext_grey);
        }
    }
}
