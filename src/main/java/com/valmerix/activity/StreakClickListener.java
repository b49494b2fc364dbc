/*
 * Opens StreakDetailActivityNew from the home screen when the streak control is tapped, but only
 * while a network connection is available; without one it shows the no-internet dialog and stops.
 * Before starting the activity it logs an analytics event whose name depends on the current
 * ViewPager page.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import com.valmerix.databinding.HomeActivityBinding;
import com.valmerix.util.CommonUtil;

public final class StreakClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated homeActivity;

    public StreakClickListener(HomeActivity_Depriicated homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        CommonUtil.companion.getClass();
        HomeActivity_Depriicated activity = this.homeActivity;
        if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
            return;
        }
        // Page 1 logs Discuss_titlebar_streaks; every other page, such as 0 or 2, logs
        // More_streaks_click.
        if (((HomeActivityBinding) activity.binding.value).viewPager.getCurrentItem() == 1) {
            activity.firebaseAnalytics.logEvent("Discuss_titlebar_streaks", null);
        } else {
            activity.firebaseAnalytics.logEvent("More_streaks_click", null);
        }
        activity.startActivity(new Intent(activity, (Class<?>) StreakDetailActivityNew.class));
    }
}
