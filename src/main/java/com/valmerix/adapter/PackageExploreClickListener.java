/*
 * Handles an explore click on a package row of PackageAdapter2. It logs an analytics event named
 * from the adapter's category name plus "_Packages_explore_click". It then opens
 * PaymentBaseActivity with extras that mark a package view of the category with courses shown, the
 * bundle id of the package at bundleIndex, and a course id of "0".
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class PackageExploreClickListener implements View.OnClickListener {
    public final PackageAdapter2 owner;
    public final String catId;
    public final int bundleIndex;

    public PackageExploreClickListener(PackageAdapter2 packageAdapter2, String str, int i) {
        owner = packageAdapter2;
        catId = str;
        bundleIndex = i;
    }

    @Override
    public final void onClick(View view) {
        PackageAdapter2 ppackageAdapter2 = owner;
        String catId = this.catId;
        int bundleIndex = this.bundleIndex;

        Activity activity = ppackageAdapter2.activity;
        FirebaseAnalytics.getInstance(activity).logEvent(ppackageAdapter2.categoryName + "_Packages_explore_click", null);
        Bundle bundle = new Bundle();
        bundle.putString("catId",catId);
        bundle.putBoolean("isPackage",true);
        bundle.putBoolean("showCourses",true);
        // The package is looked up by index at click time, so the index must still be valid in
        // packages then, or get throws.
        bundle.putInt("bundleId",ppackageAdapter2.packages.get(bundleIndex).getBundleId());
        bundle.putString("courseId", "0");
        Intent intent = new Intent(activity, PaymentBaseActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
