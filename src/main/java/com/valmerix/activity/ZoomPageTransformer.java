/*
 * Scales each pager page by 0.5 + |(|position| − 1)| / 2. A page gets 1.0 at the centre, 0.5 one
 * page away and 1.0 again two pages away.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ZoomPageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View view, float position) {
        float scale = 0.5f + ((Math.abs(Math.abs(position) - 1.0f)) / 2.0f);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
