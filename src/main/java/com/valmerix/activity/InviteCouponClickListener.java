/*
 * Handles the invite-coupon tap. It records "sb_Apply_Invite_Coupon" as the activity's current
 * event, logs that event to Firebase Analytics, and then shows a two-button dialog whose confirm
 * callback is an OpenAppStoreCallback for this activity.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.commondialog.CommonDialog2;

public final class InviteCouponClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public InviteCouponClickListener(HomeActivity_Depriicated homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity_Depriicated activity1 = activity;
        activity1.currentEvent = "sb_Apply_Invite_Coupon";
        activity1.firebaseAnalytics.logEvent("sb_Apply_Invite_Coupon", null);
        new CommonDialog2(activity1).showDialog(null, "This feature is only available on the main ValmeRix app. Please switch to access", "Switch App", "Cancel", true, new OpenAppStoreCallback(activity1));
    }
}
