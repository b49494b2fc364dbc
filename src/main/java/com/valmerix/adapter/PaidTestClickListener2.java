/*
 * Opens the payment screen for a paid test when tapped. It logs an analytics event, then starts
 * PaymentBaseActivity with a Bundle holding the course id, the stored category id and name, source
 * "Paid Test", the question set id, the adapter's bundle id and the isInfinity flag.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;

public final class PaidTestClickListener2 implements View.OnClickListener {
    public final UnattemptedTestAdapter adapter;
    public final String courseId;
    public final String qid;
    public final boolean isInfinity;

    public PaidTestClickListener2(UnattemptedTestAdapter adapter, String courseId, String qid, boolean isInfinity) {
        this.adapter = adapter;
        this.courseId = courseId;
        this.qid = qid;
        this.isInfinity = isInfinity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UnattemptedTestAdapter unattemptedTestAdapter = this.adapter;
        unattemptedTestAdapter.analytics.logEvent("App_unlock_SubPop_More_plans", null);
        // Category id and name fall back to "0" when nothing is stored under these keys.
        String catId = unattemptedTestAdapter.prefs.getString("catId", "0");
        String catName = unattemptedTestAdapter.prefs.getString("catName", "0");
        Bundle bundle = new Bundle();
        bundle.putString("courseId", this.courseId);
        bundle.putString("catId", catId);
        bundle.putString("catName", catName);
        bundle.putString("source", "Paid Test");
        // The id is sent prefixed, so a qid of "42" is sent as "qid=42".
        bundle.putString("id", "qid=" + this.qid);
        bundle.putInt("bundleId", unattemptedTestAdapter.bundleId);
        bundle.putBoolean("isInfinity", this.isInfinity);
        Intent intent = new Intent(unattemptedTestAdapter.activity, (Class<?>) PaymentBaseActivity.class);
        intent.putExtras(bundle);
        unattemptedTestAdapter.activity.startActivity(intent);
    }
}
