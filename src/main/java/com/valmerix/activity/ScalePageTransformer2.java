package com.valmerix.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ScalePageTransformer2 implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        // Position 0 gives v 1 and scale 1; 0.5 gives 0.75; ±1 gives 0.5; ±2 gives full size
        // again.
        float v = Math.abs(Math.abs(position) - 1);

        // A NaN or infinite position leaves the page at its previous scale.
        if (Float.isInfinite(v) || Float.isNaN(v)) return;
        // the centred page is full size, pages one step away are half size
        float scaleFactor = 0.5f + v/ 2.0f;
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }
}
