/*
 * Handles the subscription details response for a category course screen by closing the loading
 * dialog and opening the payment screen. The category id and name captured at construction go into
 * the launch bundle together with the bundle id from the response.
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

public final class SubscriptionDetailsResolver extends ResponseResolver<SubscriptionPaymentData> {
    public final CategoryCourseActivity activity;
    public final String categoryId;
    public final String categoryName;

    public SubscriptionDetailsResolver(CategoryCourseActivity activity, Activity activity1, String str, String categoryId, String categoryName) {
        // activity1 is the context given to the base resolver, while startActivity uses the
        // activity field.
        super(activity1, "GetSubscriptionDetails", str);
        this.activity = activity;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    /**
     * Errors only dismiss the loading dialog; there is no navigation and no message.
     */
    @Override
    public final void onError(APIError aPIError) {
        LoadingDialog.dismiss();
    }

    @Override
    public void success(SubscriptionPaymentData subscriptionPaymentData) {
        LoadingDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("catId", this.categoryId);
        bundle.putString("catName", this.categoryName);
        // The bundle id arrives as a string: "12" becomes 12, null becomes 0, and a non-numeric
        // value makes parseInt throw.
        bundle.putInt("bundleId", subscriptionPaymentData.getBundleId() != null ? Integer.parseInt(subscriptionPaymentData.getBundleId()) : 0);
        bundle.putString("courseId", null);
        Intent intent = new Intent(this.activity, PaymentBaseActivity.class);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
