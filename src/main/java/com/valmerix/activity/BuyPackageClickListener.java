/*
 * Handles a tap on a package item by reopening SubscriptionPaymentActivity_Depricated with that
 * package's bundle id, the category stored in default shared preferences and a course id of "0",
 * then logs an analytics event. A package whose bundle id is 0 is ignored, and nothing is logged
 * for it.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.valmerix.datamodels.PackageItem;

public final class BuyPackageClickListener implements View.OnClickListener {
    public final SubscriptionPaymentActivity_Depricated activity;
    public final PackageItem plan;

    public BuyPackageClickListener(SubscriptionPaymentActivity_Depricated activity, PackageItem plan) {
        this.activity = activity;
        this.plan = plan;
    }

    @Override
    public void onClick(View view) {
        if (plan.getBundleId() == 0) {
            return;
        }
        SubscriptionPaymentActivity_Depricated activity = this.activity;
        SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        // Category id and name are read from the default preferences, and each falls back to "0"
        // when it is absent.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("catId", preferences.getString("catId", "0")), new kotlin.Pair<>("catName", preferences.getString("catName", "0")));
        bundle.putInt("bundleId", plan.getBundleId());
        bundle.putString("courseId", "0");
        Intent intent = new Intent(activity, SubscriptionPaymentActivity_Depricated.class);
        intent.putExtras(bundle);
        // The reorder-to-front flag is set only when REORDER_TASKS is granted (0 is
        // PERMISSION_GRANTED), so a running instance of the activity is brought forward rather
        // than a new one being stacked.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.REORDER_TASKS") == 0) {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        activity.startActivity(intent);
        activity.analytics.logEvent("PackageScr_BuyPackage",null);
    }
}
