/*
 * Scales each pager page by 0.5 + |(|position| − 1)| / 2. The centred page (0) gets 1.0, a page at
 * ±0.5 gets 0.75 and a page one step away (±1) gets 0.5.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ScalePageTransformer3 implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        float scale = 0.5f + ((Math.abs(Math.abs(position) - 1.0f)) / 2.0f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
