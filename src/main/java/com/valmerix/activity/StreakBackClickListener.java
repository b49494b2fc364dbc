/*
 * Back button handler for the streak detail screen: logs an analytics event, then finishes the
 * activity.
 */
package com.valmerix.activity;

import android.view.View;

public final class StreakBackClickListener implements View.OnClickListener {
    public final StreakDetailActivityNew activity;

    public StreakBackClickListener(StreakDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged before finish, so it is recorded on every back tap.
        activity.analytics.logEvent("StreakScr_back_btn", null);
        activity.finish();
    }
}
