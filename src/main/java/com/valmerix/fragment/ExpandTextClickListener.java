/*
 * Click handler that expands a profile fragment's about text. It animates the about view's
 * maxLines up to 100 over 250 ms, and its listener hides the see-more view when the animation
 * starts; the other callbacks do nothing.
 */
package com.valmerix.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class ExpandTextClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ExpandTextClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        // With a single value, ObjectAnimator.ofInt animates from the property's current value,
        // read through its getter, to 100.
        ObjectAnimator duration = ObjectAnimator.ofInt(fragment.aboutView, "maxLines", new int[]{100}).setDuration(250);
        duration.start();
        duration.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animator) {
                fragment.seeMoreView.setVisibility(View.GONE);
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }
        });
    }
}
