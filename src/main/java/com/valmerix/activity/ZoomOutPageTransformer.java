package com.valmerix.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View view, float position) {
        float pageWidth = 1f;

        // Scale the page based on the position
        float scaleFactor = Math.abs(Math.abs(position) - pageWidth) / pageWidth;

        // Set the scale factor to the view
        view.setScaleX(0.5f + scaleFactor / 2);
        view.setScaleY(0.5f + scaleFactor / 2);
    }
}
