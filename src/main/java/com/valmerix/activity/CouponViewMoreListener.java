/*
 * Logs a coupon box view-more analytics event, then fires whatever click listener the activity's
 * View More button carries, so both entry points reach the same handling.
 */
package com.valmerix.activity;

import android.view.View;

public final class CouponViewMoreListener implements View.OnClickListener {
    public final SubscriptionPaymentActivity_Depricated activity;
    public CouponViewMoreListener(SubscriptionPaymentActivity_Depricated held) { this.activity = held; }
    @Override public void onClick(View v) {
        // Forward onClick to the "View More" button
        activity.firebaseAnalytics.logEvent("Sub_couponBox_viewMore_click", null);
        activity.binding.viewMoreButton.callOnClick();
    }
}
