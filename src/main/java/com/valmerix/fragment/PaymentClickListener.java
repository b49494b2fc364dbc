/*
 * Opens PaymentBaseActivity from PartnerCourseFragment with the stored catId and catName (each "0"
 * when unset), a bundleId of 0 and a courseId of "0", then logs an analytics click event. Unlike
 * InviteClickListener, it checks no network and passes no invite code.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;

public final class PaymentClickListener implements View.OnClickListener {
    public final PartnerCourseFragment fragment;

    public PaymentClickListener(PartnerCourseFragment partnerCourseFragment) {
        this.fragment = partnerCourseFragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("catId", this.fragment.prefs.getString("catId", "0"));
        bundle.putString("catName", this.fragment.prefs.getString("catName", "0"));
        bundle.putInt("bundleId", 0);
        bundle.putString("courseId", "0");
        Intent intent = new Intent(this.fragment.context, PaymentBaseActivity.class);
        intent.putExtras(bundle);
        this.fragment.context.startActivity(intent);
        this.fragment.analytics.logEvent("Store_ftr_Watermark_Footer_click", null);
    }

}
