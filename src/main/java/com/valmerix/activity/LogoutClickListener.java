package com.valmerix.activity;

import android.view.View;

import com.valmerix.commondialog.CommonDialog;

/** The old home screen's side-bar "Logout" row: asks first; LogoutTask logs out on confirm. */
public final class LogoutClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public LogoutClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firebaseAnalytics.logEvent("sb_Logout", null);
        new CommonDialog(activity).show("Logout", "Are you sure you want to logout?", "Logout", true, new LogoutTask(activity));
    }
}
