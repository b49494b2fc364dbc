/*
 * Click handler that logs a badges-click analytics event, then opens the activity's
 * congratulations sheet with the badge name and description currently shown on the badge card.
 */
package com.valmerix.activity;

import android.view.View;

public final class BadgesClickListener implements View.OnClickListener {
    public final StreakDetailActivityNew activity;

    public BadgesClickListener(StreakDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StreakDetailActivityNew activity = this.activity;
        activity.analytics.logEvent("StreakScr_badges_click", null);
        StreakDetailActivityNew.showCongratsSheet(activity, activity.binding.badgeCard.tvBadgeName.getText().toString(),
                activity.binding.badgeCard.tvBadgeDescription.getText().toString());
    }
}
