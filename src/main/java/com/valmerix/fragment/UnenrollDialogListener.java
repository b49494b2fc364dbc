/*
 * Confirmation callback for unenrolling. On confirm it fades the fragment's course card from
 * opaque to transparent once over 500 ms, and UnenrollAnimationListener handles the request and
 * the cleanup. Cancel does nothing.
 */
package com.valmerix.fragment;

import android.animation.ObjectAnimator;
import android.view.View;

import com.valmerix.commondialog.CommonDialog2;

public final class UnenrollDialogListener implements CommonDialog2.DialogCallback {
    public final CourseSubFragment fragment;

    public UnenrollDialogListener(CourseSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {

        ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.binding.courseCard, View.ALPHA, 1f, 0f);
        animator.setDuration(500);
        animator.setRepeatCount(0);
        animator.addListener(new UnenrollAnimationListener(this));
        animator.start();
    }

    @Override
    public final void onCancel() {

    }
}
