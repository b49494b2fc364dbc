/*
 * Drives the update button label during an animation: the text is cleared when it starts and set
 * to the success string when it ends, while cancel and repeat are ignored.
 */
package com.valmerix.ui.activities

import android.animation.Animator
import com.valmerix.StringRes
import com.valmerix.databinding.EditProfileBinding

class ProfileUpdateAnimatorListener(private val activity: EditProfileActivityKot) : Animator.AnimatorListener {
    public override fun onAnimationStart(animator : Animator) {
        (activity.binding as EditProfileBinding).btnUpdate.setText("")
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the success text appears then too.
     */
    public override fun onAnimationEnd(animator : Animator) {
        (activity.binding as EditProfileBinding).btnUpdate.setText(StringRes.success_)
    }

    public override fun onAnimationCancel(animator : Animator) {}

    public override fun onAnimationRepeat(animator : Animator) {}
}
