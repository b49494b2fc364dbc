/*
 * Click handler that sets the sliding-up panel in TestActivity's binding to HIDDEN, whichever view
 * triggered the click.
 */
package com.valmerix.activity;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class HidePanelClickListener implements View.OnClickListener
{
    public final TestActivity activity;

    public HidePanelClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }
}
