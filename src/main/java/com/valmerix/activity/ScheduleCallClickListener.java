/*
 * Handles the schedule-call option in the need-help dialog. It logs an analytics event, dismisses
 * the activity's themeDialog and opens ScheduleCallBackActivity, with no network check first.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

public final class ScheduleCallClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated homeActivity;

    public ScheduleCallClickListener(HomeActivity_Depriicated homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        this.homeActivity.firebaseAnalytics.logEvent("ScheduleCall_NeedHelp", null);
        this.homeActivity.themeDialog.dismiss();
        this.homeActivity.startActivity(new Intent(this.homeActivity, ScheduleCallBackActivity.class));
    }
}
