/*
 * Handles the more-plans link on the payment options sheet. It logs analytics, records a screen
 * view, and opens PaymentBaseActivity with the fragment's course, category and bundle identifiers.
 * Unlike the other sheet listeners, it leaves the sheet open and starts the activity without a
 * request code.
 */
package com.valmerix.commondialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

public final class MorePlansClickListener implements View.OnClickListener {
    public final PaymentOptionsDialogFragment fragment;

    public MorePlansClickListener(PaymentOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.firebaseAnalytics.logEvent("App_unlock_SubPop_More_plans", null);
        CommonUtil.Companion companion = CommonUtil.companion;
        FragmentActivity requireActivity = this.fragment.requireActivity();
        companion.getClass();
        CommonUtil.Companion.logInfinityScreenView(requireActivity, "Paid Content");
        Bundle bundle = new Bundle();
        // The extras also carry source "Paid Content" and isInfinity true, the same name logged as
        // the screen view above.
        bundle.putString("courseId", this.fragment.courseId);
        bundle.putString("catId", this.fragment.categoryId);
        bundle.putString("catName", this.fragment.categoryName);
        bundle.putString("source", "Paid Content");
        bundle.putInt("bundleId", this.fragment.bundleId);
        bundle.putBoolean("isInfinity", true);
        Intent intent = new Intent(this.fragment.requireActivity(), PaymentBaseActivity.class);
        intent.putExtras(bundle);
        this.fragment.requireActivity().startActivity(intent);
    }
}
