/*
 * On click, packs the stored course identifiers and fixed payment options into a Bundle and starts
 * PaymentBaseActivity with them. It then dismisses the bottom sheet and clears
 * AppConstants.isPendingPurchase. Every field is set once in the constructor and only read in
 * onClick. When the host activity is itself a PaymentBaseActivity, it also bumps a stored
 * back-press counter and finishes that activity, so the new payment screen takes its place instead
 * of stacking on top.
 */
package com.valmerix.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.constant.AppConstants;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CatalogPaymentClickListener implements View.OnClickListener {
    public final String catId;
    public final String courseId;
    public final boolean isPackage;
    public final int bundleId;
    public final boolean isInfinity;

    public final FragmentActivity activity;
    public final BottomSheetDialog dialog;
    public final SharedPreferences preferences;


    public CatalogPaymentClickListener(String catId, String courseId, boolean isPackage, int bundleId, boolean isInfinity, FragmentActivity activity, BottomSheetDialog dialog, SharedPreferences preferences) {
        this.catId = catId;
        this.courseId = courseId;
        this.isPackage = isPackage;
        this.bundleId = bundleId;
        this.isInfinity = isInfinity;
        this.activity = activity;
        this.dialog = dialog;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        bundle.putString("catName", CommonUtil.categoryName);
        bundle.putString("courseId", courseId);
        // The package keys are written only for packages, so for a plain course the receiver finds
        // no "isPackage" or "bundleId" extra at all.
        if (isPackage) {
            bundle.putBoolean("isPackage", true);
            bundle.putInt("bundleId", bundleId);
        }
        // For example, courseId "42" is sent as "cid==42".
        bundle.putString("id", "cid==".concat(courseId));
        bundle.putBoolean("isInfinity", isInfinity);
        bundle.putBoolean("apply_emoney",true);
        bundle.putString("inviteCode", "PROMO200");
        bundle.putString("source", "App Pricing Content Tab");

        Intent intent = new Intent(activity, PaymentBaseActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // The sheet is dismissed only after the new activity has been requested.
        dialog.dismiss();
        AppConstants.isPendingPurchase = false;

        if (activity instanceof PaymentBaseActivity) {
            // The counter is read with a default of 0, so the first increment stores 1.
            preferences.edit().putInt("infinity_back_pressed_count", preferences.getInt("infinity_back_pressed_count", 0) + 1).apply();
            activity.finish();
        }
    }
}
