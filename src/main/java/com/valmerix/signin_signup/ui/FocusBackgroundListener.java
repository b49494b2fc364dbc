package com.valmerix.signin_signup.ui;

import android.view.View;

import com.valmerix.DrawableIds;

/**
 * Handles focus changes for two kinds of target, chosen by listenerType. The constructor does not
 * check that target matches the type, so a mismatch fails with ClassCastException on the first
 * focus change.
 * The other kind (the material library's dropdown end-icon delegate, package-private there) ran only
 * that library's internals and nothing constructs it, so it was dropped.
 */
public final class FocusBackgroundListener implements View.OnFocusChangeListener {
    // 0: login input background
    public final int listenerType;
    public final Object target;

    public FocusBackgroundListener(Object obj, int i) {
        this.listenerType = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.listenerType) {
            case 0:
                LoginOtpActivity activity = (LoginOtpActivity) this.target;
                if (hasFocus) {
                    // The input layout uses the selected background while focused and the grey
                    // rounded one otherwise.
                    activity.binding.inputLayout.setBackgroundResource(DrawableIds.edittext_selected);
                } else {
                    activity.binding.inputLayout.setBackgroundResource(DrawableIds.rounded_edittext_grey);
                }
                return;
            default:
                return;
        }
    }
}
