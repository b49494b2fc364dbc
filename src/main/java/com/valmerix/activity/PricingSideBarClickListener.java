/*
 * Handles the side bar's pricing entry by starting the payment screen with its source labels. It
 * then records sb_Pricing_Plans as the last side bar event and logs it to analytics.
 */
package com.valmerix.activity;

import android.view.View;

/**
 * Click listener for the "Check Pricing" option in the side bar drawer.
 */
public final class PricingSideBarClickListener implements View.OnClickListener {
    private final HomeActivity_Depriicated activity;

    public PricingSideBarClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity_Depriicated a = activity;
        HomeActivity_Depriicated.startPaymentActivity(a, "SideBar Check Pricing", "Acme Pricing");
        a.sideBarEvent = "sb_Pricing_Plans";
        a.firebaseAnalytics.logEvent("sb_Pricing_Plans", null);
    }
}
