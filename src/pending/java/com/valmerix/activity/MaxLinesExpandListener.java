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
        // Passes 100 where MaxLinesLayoutListener passes 3. Read more is then hidden so this click
        // cannot repeat.
        androidx.appcompat.graphics.drawable.d.k(activity.binding.tvAbout, "maxLines", new int[]{100}, 500L);
        activity.binding.tvReadMore.setVisibility(View.GONE);
    }
}
