/*
 * Page transformer that scales each page by its ViewPager position, keeping pages beyond one page
 * away at full size.
 */
package com.valmerix.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View view, float f) {
        float max;
        if (f < -1.0f || f > 1.0f) {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            return;
        }
        // A position of 0.1 gives a scale of 0.9; a position of 0.5 hits the 0.85 floor.
        max = Math.max(0.85f, 1.0f - Math.abs(f));
        view.setScaleX(max);
        view.setScaleY(max);
    }
}
