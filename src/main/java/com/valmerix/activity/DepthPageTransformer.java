package com.valmerix.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class DepthPageTransformer implements ViewPager.PageTransformer {
    @Override // androidx.viewpager.widget.ViewPager.PageTransformer
    public final void transformPage(View view, float position) {
        // pages shrink towards half size as they move off centre
        float scale = Math.abs(Math.abs(position) - 1.0f) / 2.0f + 0.5f;
        // Worked values: position 0 gives 1.0, ±0.5 gives 0.75, ±1 gives 0.5, and ±2 comes back to
        // 1.0.
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
