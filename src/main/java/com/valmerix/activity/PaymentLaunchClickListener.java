/*
 * Opens the payment screen from a level screen's bonus link. It logs the source, then starts
 * PaymentBaseActivity with these extras: the level's category id and name, course id "0", the
 * source label and the ad text.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

public class PaymentLaunchClickListener implements View.OnClickListener {
    /** The level screen whose bonus link was tapped. */
    public final LevelActivity activity;

    public PaymentLaunchClickListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The source label logged here is the same one passed in the extras below.
        CommonUtil.Companion.logPaymentSource(activity, "Level Screen Link");
        Bundle bundle = new Bundle();
        bundle.putString("catId", activity.categoryId);
        bundle.putString("catName", activity.categoryName);
        bundle.putString("courseId", "0");
        bundle.putString("source", "Level Screen Link");
        bundle.putString("ad_text", "Get +50 for joining StudyHub Plus");
        Intent paymentIntent = new Intent(activity, PaymentBaseActivity.class);
        paymentIntent.putExtras(bundle);
        activity.startActivity(paymentIntent);
    }
}
