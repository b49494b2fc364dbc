/*
 * Handles the GetSubscriptionDetails_v1 response for AnalysisFragment by opening
 * PaymentBaseActivity. Success and error both dismiss the loading dialog. On success, if the
 * fragment is still attached, the intent extras carry the category id and name given at
 * construction, the bundle id from the response and a fixed courseId of "0". An error does nothing
 * beyond dismissing the dialog.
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

public final class SubscriptionDetailsResolver extends ResponseResolver<SubscriptionPaymentData> {
    public final AnalysisFragment fragment;

    public final String catId;

    public final String catName;

    public SubscriptionDetailsResolver(
            final AnalysisFragment analysisFragment,
            final FragmentActivity activity,
            final String url,
            final String catId,
            final String catName) {
        super(activity, "GetSubscriptionDetails_v1", url);
        fragment = analysisFragment;
        this.catId = catId;
        this.catName = catName;
    }

    @Override
    public final void onError(final APIError apierror) {
        LoadingDialog.dismiss();
    }

    @Override
    public void success(final SubscriptionPaymentData subscriptionpaymentdata) {
        // Dismisses the loading dialog, then returns when the fragment is detached.
        LoadingDialog.dismiss();
        if (!fragment.isAdded()) {
            return;
        }
        final Bundle BundleWith = new Bundle();
        BundleWith.putString("catId", catId);
        BundleWith.putString("catName", catName);
        final String f = subscriptionpaymentdata.getBundleId();
        int bundleId;
        // A null bundle id becomes 0 and "12" becomes 12; a non-numeric string makes
        // Integer.parseInt throw NumberFormatException.
        if (f != null) {
            bundleId = Integer.parseInt(f);
        } else {
            bundleId = 0;
        }
        BundleWith.putInt("bundleId", bundleId);
        BundleWith.putString("courseId", "0");
        final Intent intent = new Intent(
                fragment.requireActivity(), PaymentBaseActivity.class);
        intent.putExtras(BundleWith);
        fragment.startActivity(intent);
    }
}
