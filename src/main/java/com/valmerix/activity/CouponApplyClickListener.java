/*
 * Handles a tap on the coupon apply control: logs an analytics event, hides the coupon box, marks
 * the coupon as applied on the activity, then asks it to apply its stored coupon code.
 */
package com.valmerix.activity;

import android.view.View;

public final class CouponApplyClickListener implements View.OnClickListener {

    public final SubscriptionPaymentActivity_Depricated activity;

    public CouponApplyClickListener(SubscriptionPaymentActivity_Depricated activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.firebaseAnalytics.logEvent("Sub_couponBox_apply", null);
        activity.binding.couponLayout.couponBox.setVisibility(View.GONE);
        activity.isCouponApplied = true;
        activity.applyCoupon(activity.couponCode, "0");
    }
}
