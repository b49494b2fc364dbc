/*
 * Opens the saved-items list from the home screen after first checking network availability.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import com.valmerix.util.CommonUtil;

public final class MySavedClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public MySavedClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no network a dialog is shown, and neither the analytics event nor the navigation
        // happens.
        if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
            return;
        }

        // Logged only on the path that actually opens MySavedListActivity.
        activity.firebaseAnalytics.logEvent("sb_mysaved_list", null);

        Intent startIntent = new Intent(activity, MySavedListActivity.class);
        activity.startActivity(startIntent);

    }
}
