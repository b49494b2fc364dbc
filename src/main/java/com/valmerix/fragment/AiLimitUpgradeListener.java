/*
 * The paywall opens with the fragment's plan, category and course, and with a fixed source label.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;

/** The back-press sheet of the result screen: "buy now" closes the sheet and opens the upgrade flow. */
public final class AiLimitUpgradeListener implements View.OnClickListener {
    public final QuizScoreFragment fragment;

    public AiLimitUpgradeListener(QuizScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The sheet is closed first, so it is no longer showing when the user comes back from the
        // paywall.
        fragment.bottomSheet.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("bundleId", fragment.bundleId);
        bundle.putString("catName", fragment.catName);
        bundle.putString("courseId", fragment.courseId);
        // A fixed label that tells the paywall which screen opened it.
        bundle.putString("source", "Test Result Screen");
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        Intent intent = new Intent(fragment.requireActivity(), PaymentBaseActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
