/*
 * Logs an FAQ click event, dismisses the activity's theme dialog and then starts FAQActivity from
 * that activity, which is not finished and stays underneath.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

public final class HelpFaqClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;
    public HelpFaqClickListener(HomeActivity_Depriicated held) { this.activity = held; }
    @Override public void onClick(View v) {
        activity.firebaseAnalytics.logEvent("Popup_NeedHelp_FAQ_click", null);
        activity.themeDialog.dismiss();
        activity.startActivity(new Intent(activity, FAQActivity.class));
    }
}
