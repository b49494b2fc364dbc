/*
 * Read-more click handler that animates the profile's about text up to 100 lines over half a
 * second and hides the read-more link.
 */
package com.valmerix.activity;

import android.view.View;

public final class MaxLinesExpandListener implements View.OnClickListener {
    public final NewProfileActivity activity;

    public MaxLinesExpandListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewProfileActivity activity = this.activity;
        android.animation.ObjectAnimator.ofInt(activity.binding.tvAbout, "maxLines", new int[]{100}).setDuration(500L).start();
        activity.binding.tvReadMore.setVisibility(View.GONE);
    }
}
