/*
 * Completes the view-plan request started from JoinNewCourseActivity's footer, and both outcomes
 * hide the shared loader. On success it opens PaymentBaseActivity with the category id fixed at
 * construction, the activity's catName, the reply's bundle id and a null course id.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class SubscriptionDetailsResolver3 extends ResponseResolver<SubscriptionPaymentData> {
    public final JoinNewCourseActivity activity;
    public final String catId;

    public SubscriptionDetailsResolver3(JoinNewCourseActivity activity, Activity context, String params, String catId) {
        super(context, "GetSubscriptionDetails", params);
        this.activity = activity;
        this.catId = catId;
    }


    /**
     * Errors hide the loader shown for the request.
     */
    @Override
    public void onError(APIError error) {
        LoadingDialog.hideLoader();
        
    }

    @Override
    public void success(SubscriptionPaymentData subscriptionPaymentData) {
        LoadingDialog.hideLoader();
        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        JoinNewCourseActivity activity = this.activity;
        // catName is read from the activity when the reply arrives, while catId was fixed when the
        // request was made.
        bundle.putString("catName", activity.catName);
        // A null bundle id becomes 0, and "12" becomes 12; a non-numeric string throws
        // NumberFormatException.
        bundle.putInt("bundleId", subscriptionPaymentData.getBundleId() != null ? Integer.parseInt(subscriptionPaymentData.getBundleId()) : 0);
        bundle.putString("courseId", null);
        Intent intent = new Intent(activity, PaymentBaseActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
