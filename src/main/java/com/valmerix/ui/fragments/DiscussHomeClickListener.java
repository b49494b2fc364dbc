/*
 * Opens PaymentBaseActivity from DiscussQuestionHomeFragment and passes the host activity's
 * groupBundleId and chatCatName as the bundleId and catName extras. The casts require the fragment
 * to be hosted by DiscusQuestionsActivity. Any other host throws ClassCastException.
 */
package com.valmerix.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.ui.activities.DiscusQuestionsActivity;

public final class DiscussHomeClickListener implements View.OnClickListener {
    public final DiscussQuestionHomeFragment fragment;

    public DiscussHomeClickListener(DiscussQuestionHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle params = new Bundle();
        params.putInt("bundleId", ((DiscusQuestionsActivity) fragment.getActivity()).groupBundleId);
        params.putString("catName", ((DiscusQuestionsActivity) fragment.getActivity()).chatCatName);
        Intent intent = new Intent(fragment.getActivity(), PaymentBaseActivity.class);
        intent.putExtras(params);
        fragment.startActivity(intent);
    }
}
