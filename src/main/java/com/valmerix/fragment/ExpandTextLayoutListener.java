/*
 * Shortens an about text after its first layout. When the text spans more than three lines, it is
 * clamped to three and a see-more view is shown; otherwise that view is hidden. The listener
 * removes itself on its first call.
 */
package com.valmerix.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ExpandTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProfileFragment holder;

    public ExpandTextLayoutListener(ProfileFragment profileFragment) {
        this.holder = profileFragment;
    }

    @Override
    public final void onGlobalLayout() {
        ProfileFragment profileFragment = this.holder;
        if (profileFragment.isFirstLoad) {
            profileFragment.isFirstLoad = false;
            if (profileFragment.aboutView.getLineCount() > 3) {
                profileFragment.seeMoreView.setVisibility(View.VISIBLE);
                // A zero-duration ObjectAnimator sets maxLines to 3 at once.
                android.animation.ObjectAnimator.ofInt(profileFragment.aboutView, "maxLines", new int[]{3}).setDuration(0L).start();
            } else {
                profileFragment.seeMoreView.setVisibility(View.GONE);
            }
        }
        profileFragment.aboutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
