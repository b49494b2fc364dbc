/*
 * Handles clicks on the comparison tab's banner ad. It opens PaymentBaseActivity with category and
 * course ids of "0", a source label and the ad's current text, then logs an analytics event and an
 * infinity-screen view.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

// Banner ad click listener in UserComparisonFragment
public final class BannerAdClickListener implements View.OnClickListener
{
    public final UserComparisonFragment fragment;

    public BannerAdClickListener(UserComparisonFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        // catId and catName come from bundleOf, and the remaining keys are added to that same
        // bundle before it is copied into the Intent.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("catId", "0"), new kotlin.Pair<>("catName", "0"));
        bundle.putString("courseId", "0");
        bundle.putString("source", "Comparison Tab Ad");
        UserComparisonFragment fragment = this.fragment;
        bundle.putString("ad_text", fragment.adMainText.getText().toString());
        Intent intent = new Intent(fragment.getActivity(), PaymentBaseActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
        // The analytics event uses its own bundle keyed "Ad_Text", not "ad_text"; the text is read
        // again at click time.
        Bundle b = new Bundle();
        b.putString("Ad_Text", fragment.adMainText.getText().toString());
        fragment.analytics.logEvent("OtherProfile_ComparisionTab_banner_ad", b);
        CommonUtil.Companion companion = CommonUtil.companion;
        FragmentActivity activity = fragment.getActivity();
        companion.getClass();
        CommonUtil.Companion.logInfinityScreenView(activity, "Comparison Tab");
    }
}
