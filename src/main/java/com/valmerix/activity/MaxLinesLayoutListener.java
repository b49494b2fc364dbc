/*
 * One-shot layout listener that, on the profile's first load, collapses the about text to three
 * lines and shows a read-more link when the text runs longer than that.
 */
package com.valmerix.activity;

import android.view.View;
import android.view.ViewTreeObserver;

public final class MaxLinesLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewProfileActivity activity;

    public MaxLinesLayoutListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        NewProfileActivity activity = this.activity;
        if (activity.isFirstLoad) {
            // The flag is cleared before the line check, so later layout passes never collapse the
            // text again.
            activity.isFirstLoad = false;
            if (activity.binding.tvAbout.getLineCount() > 3) {
                activity.binding.tvReadMore.setVisibility(View.VISIBLE);
                android.animation.ObjectAnimator.ofInt(activity.binding.tvAbout, "maxLines", new int[]{3}).setDuration(0L).start();
            } else {
                activity.binding.tvReadMore.setVisibility(View.GONE);
            }
        }
        // The listener removes itself after every call, including calls where isFirstLoad was
        // already false.
        activity.binding.tvAbout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
