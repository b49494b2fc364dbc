/*
 * Side-bar Support handler: logs "sb_Support_Click" to Firebase Analytics, then calls
 * HomeActivity_Depriicated.showSearchSheet on the activity it holds.
 */
package com.valmerix.activity;

import android.view.View;

public final class SupportClickListener implements View.OnClickListener
{
    public final HomeActivity_Depriicated activity;

    public SupportClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity_Depriicated activity = this.activity;
        activity.firebaseAnalytics.logEvent("sb_Support_Click", null);
        HomeActivity_Depriicated.showSearchSheet(activity);
    }
}
