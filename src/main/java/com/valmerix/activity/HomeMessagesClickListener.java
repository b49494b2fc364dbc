/*
 * Click handler for the messages entry of HomeActivity_Depriicated. It records the screen name and
 * logs an analytics event, then shows a switch-app dialog when the device is online or the
 * no-internet dialog when it is offline.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.util.CommonUtil;

public final class HomeMessagesClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public HomeMessagesClickListener(HomeActivity_Depriicated homeActivity_Depriicated) {
        this.activity = homeActivity_Depriicated;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity_Depriicated homeActivity_Depriicated = this.activity;
        homeActivity_Depriicated.screenName = "sb_My_Messages";
        // The event is logged before the network check, so offline taps are counted too.
        homeActivity_Depriicated.firebaseAnalytics.logEvent("sb_My_Messages", null);
        CommonUtil.companion.getClass();
        if (CommonUtil.Companion.isNetworkAvailable(homeActivity_Depriicated)) {
            // The positive "Switch App" button is wired to OpenAppStoreCallback, and a null title
            // is passed as the first argument.
            new CommonDialog2(homeActivity_Depriicated).show(null, "This feature is only available on the main StudyHub app. Please switch to access", "Switch App", "Cancel", true, new OpenAppStoreCallback(homeActivity_Depriicated));
        } else {
            com.valmerix.util.CommonUtil.showNoInternetDialog(homeActivity_Depriicated);
        }
    }
}
