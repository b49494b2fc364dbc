/*
 * Handles a click on the toolbar e-money item in HomeActivity_Depriicated by opening
 * PaymentBaseActivity with e-money applied. With no network it only shows the no-internet dialog
 * and returns before any analytics or navigation.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

public final class EmoneyToolbarClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated homeActivity;

    public EmoneyToolbarClickListener(HomeActivity_Depriicated homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtil.Companion.isNetworkAvailable(this.homeActivity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(this.homeActivity);
            return;
        }
        this.homeActivity.firebaseAnalytics.logEvent("MyProfile_top_emoney_click", null);
        CommonUtil.Companion.logInfinityScreenView(this.homeActivity.activity, "Toolbar Total EMoney");
        // This debug log runs before catId and categoryName are reloaded, so it prints the values
        // left over from earlier.
        androidx.activity.SharedCallbacks.appendAndLogDebug(new StringBuilder("onClick: ").append(this.homeActivity.catId), this.homeActivity.categoryName, "TAG");
        // Both keys fall back to an empty string when they are absent from prefs.
        this.homeActivity.catId = this.homeActivity.prefs.getString("catId", "");
        this.homeActivity.categoryName = this.homeActivity.prefs.getString("catName", "");
        // courseId is passed as the string 0, and source and ad_text tell where the payment screen
        // was opened from.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("courseId", "0"), new kotlin.Pair<>("source", "User Timeline"));
        bundle.putString("ad_text", "toolbar emony");
        bundle.putBoolean("apply_emoney", true);
        Intent intent2 = new Intent(this.homeActivity.activity, PaymentBaseActivity.class);
        intent2.putExtras(bundle);
        this.homeActivity.startActivity(intent2);
    }
}
