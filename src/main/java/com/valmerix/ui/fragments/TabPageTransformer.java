package com.valmerix.ui.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Fades the discussion tabs in and out as they slide. */
public final class TabPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f - Math.abs(position));
    }
}
