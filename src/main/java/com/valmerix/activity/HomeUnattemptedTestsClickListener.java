/*
 * Records the unattempted-tests screen name and logs its analytics event, then passes the activity
 * and its prefs to CommonUtil.applyPreferences. Unlike its sibling listeners, it makes no network
 * check.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.util.CommonUtil;

public final class HomeUnattemptedTestsClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public HomeUnattemptedTestsClickListener(HomeActivity_Depriicated homeActivity_Depriicated) {
        this.activity = homeActivity_Depriicated;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity_Depriicated homeActivity_Depriicated = this.activity;
        homeActivity_Depriicated.screenName = "sb_My_Unattempted_Tests";
        homeActivity_Depriicated.firebaseAnalytics.logEvent("sb_My_Unattempted_Tests", null);
        CommonUtil.applyPreferences(homeActivity_Depriicated, homeActivity_Depriicated.prefs);
    }
}
