/*
 * Opens the study screen from the home screen when the network is available. Offline taps show the
 * no-internet dialog and return before screenName is set or the event is logged, so only real
 * launches are tracked.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import com.valmerix.util.CommonUtil;

public final class StudyButtonClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public StudyButtonClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity_Depriicated activity = this.activity;
        if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
            return;
        }
        activity.screenName = "sb_Study_Activity";
        activity.firebaseAnalytics.logEvent("sb_Study_Activity", null);
        activity.startActivity(new Intent(activity, (Class<?>) StudyActivity.class));
    }
}
