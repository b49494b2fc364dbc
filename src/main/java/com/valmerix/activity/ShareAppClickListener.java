/*
 * Click handler for the share-app banner that logs an analytics event and then opens the
 * invite-link share flow from the activity.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.util.CommonUtil;

public final class ShareAppClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public ShareAppClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.firebaseAnalytics.logEvent("sb_ftr_ShareApp_bnr_click", null);
        CommonUtil.Companion.shareInviteLink(activity);
    }
}
