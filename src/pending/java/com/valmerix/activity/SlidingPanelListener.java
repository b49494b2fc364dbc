package com.valmerix.activity;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Chart touch is off only while the panel is EXPANDED. Every other state turns it back on.
 */
public final class SlidingPanelListener implements SlidingUpPanelLayout.d {
    public final TestActivity testActivity;

    public SlidingPanelListener(TestActivity testActivity) {
        this.testActivity = testActivity;
    }

    @Override
    public final void a(SlidingUpPanelLayout.e state) {
        if (state == SlidingUpPanelLayout.e.EXPANDED) {
            this.testActivity.binding.chart.setTouchEnabled(false);
        } else {
            this.testActivity.binding.chart.setTouchEnabled(true);
        }
    }
}
