/*
 * Drives the labels and styling of LoginActivity's two login buttons around an animation. Both
 * buttons are blanked when the animation starts. When it ends, both switch to white text, the
 * enabled rounded background and the success label.
 */
package com.valmerix.signin_signup.ui;

import android.animation.Animator;

import androidx.core.content.ContextCompat;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.StringRes;

public final class LoginAnimationListener implements Animator.AnimatorListener {
    public final LoginActivity activity;

    public LoginAnimationListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Both buttons get identical changes, so a styling change here has to be made to btnLogin
        // and btnLogin1 alike.
        activity.binding.btnLogin.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
        activity.binding.btnLogin.setBackgroundResource(DrawableIds.rounded_corner_login_enable);
        activity.binding.btnLogin.setText(StringRes.success_);
        activity.binding.btnLogin1.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
        activity.binding.btnLogin1.setBackgroundResource(DrawableIds.rounded_corner_login_enable);
        activity.binding.btnLogin1.setText(StringRes.success_);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Clearing both labels at the start leaves the buttons empty while the animation plays.
        activity.binding.btnLogin.setText("");
        activity.binding.btnLogin1.setText("");
    }
}
