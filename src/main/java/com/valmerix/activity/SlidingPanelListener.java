/*
 * Turns touch on the test screen's chart off while the sliding panel is fully expanded, and back
 * on in every other panel state.
 */
package com.valmerix.activity;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final TestActivity testActivity;

    public SlidingPanelListener(TestActivity testActivity) {
        this.testActivity = testActivity;
    }

    @Override
    public final void onPanelSlide(android.view.View panel, float slideOffset) {
    }

    @Override
    public final void onPanelStateChanged(android.view.View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState state) {
        // Only EXPANDED disables touch; collapsing or dragging the panel re-enables it, and slide
        // offsets are ignored.
        if (state == SlidingUpPanelLayout.PanelState.EXPANDED) {
            this.testActivity.binding.chart.setTouchEnabled(false);
        } else {
            this.testActivity.binding.chart.setTouchEnabled(true);
        }
    }
}
