package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

public class PaymentLaunchClickListener implements View.OnClickListener {
    public final LevelActivity.LevelObserver levelClickListener;

    public PaymentLaunchClickListener(LevelActivity.LevelObserver levelClickListener) {
        this.levelClickListener = levelClickListener;
    }

    @Override
    public void onClick(View view) {
        // The same source label is logged and also passed in the bundle. Keep the two strings
        // identical.
        CommonUtil.Companion.logPaymentSource(levelClickListener.activity, "Level Screen Link");
        Bundle bundle = new Bundle();
        bundle.putString("catId", levelClickListener.activity.categoryId);
        bundle.putString("catName", levelClickListener.activity.categoryName);
        // The payment screen receives the current level's category id and name, with a course id
        // of "0".
        bundle.putString("courseId", "0");
        bundle.putString("source", "Level Screen Link");
        bundle.putString("ad_text", "Get +50 for joining StudyHub Plus");
        Intent paymentIntent = new Intent(levelClickListener.activity, PaymentBaseActivity.class);
        paymentIntent.putExtras(bundle);
        levelClickListener.activity.startActivity(paymentIntent);
    }
}
