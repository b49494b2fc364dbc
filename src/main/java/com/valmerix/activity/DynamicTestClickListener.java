/*
 * Click handler on the dynamic test screen that logs a screen view, opens PaymentBaseActivity with
 * the test's category and bundle as extras, and then logs an ad-click event.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

public final class DynamicTestClickListener implements View.OnClickListener {
    public final TestCourseActivity activity;

    public DynamicTestClickListener(TestCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.Companion companion = CommonUtil.companion;
        companion.logInfinityScreenView(activity.activity, "Dynamic Test");
        Bundle bundle = new Bundle();
        bundle.putString("catId", activity.catId);
        bundle.putString("catName", activity.catName);
        // The course id is sent as the fixed string "0", while the other keys take their values
        // from the activity's fields.
        bundle.putString("courseId", "0");
        bundle.putString("source", "Dynamic Test Screen");
        bundle.putInt("bundleId", activity.bundleId);
        Intent intent = new Intent(activity, PaymentBaseActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // startActivity only queues the new screen, so this event is still logged within the same
        // click.
        activity.analytics.logEvent("DynamicTest_unlimited_dyna_test_ad_click", null);
    }
}
