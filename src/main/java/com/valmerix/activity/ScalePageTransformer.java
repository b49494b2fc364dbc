/*
 * Shrinks ViewPager pages off centre: scale is 1.0 at position 0, 0.75 at ±0.5, and 0.5 at ±1.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        float scaleFactor = ((Math.abs(Math.abs(position) - 1) / 2) + 0.5f);

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
    }
}
