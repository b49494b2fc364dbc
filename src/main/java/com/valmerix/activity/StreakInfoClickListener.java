/*
 * Shows the streak explanation in a CommonDialog when the info button is tapped, after logging an
 * analytics event.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;

public final class StreakInfoClickListener implements View.OnClickListener {
    public final StreakDetailActivityNew activity;

    public StreakInfoClickListener(StreakDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.analytics.logEvent("StreaksScr_info_btn_click", null);
        CommonDialog dialog = new CommonDialog(activity);
        // The title is fixed English text, while the body and button label come from string
        // resources.
        dialog.show("Daily Practice Streaks", activity.getString(StringRes.streak_definition),
                activity.getString(StringRes.okay_got_it), false,
                new androidx.compose.animation.a(11)
        );
    }
}
