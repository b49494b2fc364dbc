/*
 * Opens PaymentBaseActivity from AnalysisFragment with the stored category, a courseId of "0" and
 * a fixed invite code, or shows the no-internet dialog instead when no network is available.
 */
package com.valmerix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

public final class InviteClickListener implements View.OnClickListener {
    public final AnalysisFragment fragment;

    public InviteClickListener(AnalysisFragment analysisFragment) {
        this.fragment = analysisFragment;
    }

    @Override
    public final void onClick(View view) {
        AnalysisFragment analysisFragment = this.fragment;
        Context context = analysisFragment.context;
        // Returns before building the intent, so nothing is started while offline.
        if (!CommonUtil.Companion.isNetworkAvailable(context)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(analysisFragment.requireActivity());
            return;
        }
        Bundle bundle = new Bundle();
        // catId and catName fall back to "0" when the preference has never been stored.
        bundle.putString("catId", analysisFragment.prefs.getString("catId", "0"));
        bundle.putString("catName", analysisFragment.prefs.getString("catName", "0"));
        bundle.putString("courseId", "0");
        bundle.putString("inviteCode", "VALMERIX200");
        Intent intent = new Intent(analysisFragment.context, PaymentBaseActivity.class);
        intent.putExtras(bundle);
        analysisFragment.context.startActivity(intent);
    }

}
