/*
 * Handles a tap on the infinity-pack option. With no network it shows the no-internet dialog and
 * stops; otherwise it logs "pt_package_infinity" and opens the payment screen for the captured
 * category.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class InfinityPackClickListener implements View.OnClickListener {
    public final PackageAdapter2 owner;
    public final String categoryId;

    public InfinityPackClickListener(PackageAdapter2 instance, String arg) {
        this.owner = instance;
        this.categoryId = arg;
    }

    @Override
    public final void onClick(View arg) {
        PackageAdapter2 pa = this.owner;
        if (!CommonUtil.Companion.isNetworkAvailable(pa.activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(pa.activity);
            return;
        }

        FirebaseAnalytics.getInstance(pa.activity).logEvent("pt_package_infinity", null);

        Bundle extras = new Bundle();
        // Only catId varies between listeners; bundleId 0 and courseId "0" are fixed values.
        extras.putInt("bundleId", 0);
        extras.putString("catId", this.categoryId);
        extras.putString("courseId", "0");

        Intent startIntent = new Intent(pa.activity, PaymentBaseActivity.class);
        startIntent.putExtras(extras);
        pa.activity.startActivity(startIntent);
    }
}
