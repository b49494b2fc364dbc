/*
 * Logs a badge click and opens the congratulations sheet on StreakDetailActivityNew, passing the
 * badge layout's current title and description text.
 */
package com.valmerix.activity;

import android.view.View;

public final class StreakBadgesClickListener implements View.OnClickListener {
    public final StreakDetailActivityNew activity;

    public StreakBadgesClickListener(StreakDetailActivityNew streakDetailActivityNew) {
        this.activity = streakDetailActivityNew;
    }

    @Override
    public final void onClick(View view) {
        this.activity.analytics.logEvent("StreakScr_badges_click", null);
        StreakDetailActivityNew.showCongratsSheet(this.activity, this.activity.binding.badgeLayout.badgeTitle.getText().toString(), this.activity.binding.badgeLayout.badgeDescription.getText().toString());
    }
}
