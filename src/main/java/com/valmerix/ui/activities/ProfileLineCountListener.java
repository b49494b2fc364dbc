/*
 * Collapses the profile description to three lines with a read-more control when it runs longer.
 * Line counts are only known after layout, so the check runs in a global layout callback. The
 * activity's isFirstLoad flag limits the work to the first layout pass after the flag is set.
 */
package com.valmerix.ui.activities;

import android.util.Log;
import android.view.ViewTreeObserver;


public final class ProfileLineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewCompProfileActivity activity;

    public ProfileLineCountListener(NewCompProfileActivity newCompProfileActivity) {
        this.activity = newCompProfileActivity;
    }


    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        NewCompProfileActivity activity = this.activity;
        // The flag is cleared first, so later layout passes do nothing even though this listener
        // stays registered.
        if(activity.isFirstLoad) {
            activity.isFirstLoad = false;
            Log.d("NewCompProfileActivity", "setProfileData: ....$" + activity.getBinding().tvDescription.getLineCount());
            // Five lines, for example, shows read-more and clamps the text to three; exactly three
            // lines hides read-more.
            if(activity.getBinding().tvDescription.getLineCount() > 3) {
                activity.getBinding().readMore.setVisibility(android.view.View.VISIBLE);
                Log.d("NewCompProfileActivity", "onGlobalLayout: ,,,,,>3");
                int[] iArr = new int[] { 3 };
                // A zero-duration animation sets maxLines to 3 at once.
                android.animation.ObjectAnimator.ofInt(activity.getBinding().tvDescription, "maxLines", iArr).setDuration(0L).start();
                return;
            }
            activity.getBinding().readMore.setVisibility(android.view.View.GONE);
            Log.d("NewCompProfileActivity", "onGlobalLayout: ----else");
        }
    }
}
