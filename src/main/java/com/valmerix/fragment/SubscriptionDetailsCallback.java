/*
 * Handles the GetSubscriptionDetails answer for the recommended-courses screen. The loading dialog
 * is closed on both success and error. On success the payment screen opens with the constructor's
 * category and the answer's bundle id.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

/**
 * Opens the payment screen with the plan (bundle) the server names for the recommended-courses screen's
 * category. Whether the user may use the plan is decided there, by the purchase.
 */
public final class SubscriptionDetailsCallback extends ResponseResolver<SubscriptionPaymentData> {
    public final RecommendedCourseFragment fragment;
    public final String catId;
    public final String catName;

    public SubscriptionDetailsCallback(RecommendedCourseFragment fragment, FragmentActivity activity, String params, String catId, String catName) {
        super(activity, "GetSubscriptionDetails", params);
        this.fragment = fragment;
        this.catId = catId;
        this.catName = catName;
    }

    @Override
    public void onError(APIError apiError) {
        // On error the only step is closing the loading dialog; no screen opens.
        LoadingDialog.dismiss();
    }

    @Override
    public void success(SubscriptionPaymentData data) {
        // The dialog is closed before the isAdded check, so it does not stay up after the screen
        // has left.
        LoadingDialog.dismiss();
        if (!fragment.isAdded()) return;
        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        bundle.putString("catName", catName);
        // The bundle id is parsed to an int, so "7" becomes 7, and a null id becomes 0.
        bundle.putInt("bundleId", data.getBundleId() != null ? Integer.parseInt(data.getBundleId()) : 0);
        bundle.putString("courseId", "0");
        Intent intent = new Intent(fragment.requireActivity(), PaymentBaseActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
