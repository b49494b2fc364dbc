package com.valmerix.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.ui.activities.DiscusQuestionsActivity;

/** "Unlock Now" on the locked-discussion dialog: opens the plans of the discussion's category. */
public final class UnlockNowClickListener implements View.OnClickListener {
    public final DiscussQuestionHomeFragment fragment;

    public UnlockNowClickListener(DiscussQuestionHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DiscusQuestionsActivity activity = (DiscusQuestionsActivity) fragment.requireActivity();
        SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        Bundle bundle = new Bundle();
        bundle.putString("catId", preferences.getString("catId", "0"));
        bundle.putString("catName", activity.chatCatName);
        bundle.putInt("bundleId", activity.groupBundleId);
        Intent intent = new Intent(activity, PaymentBaseActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
