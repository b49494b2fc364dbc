/*
 * Click handler for the coupon-share action on QuizScoreFragment. It logs an analytics event and
 * then shares the coupon code cached under "user_coupon_code". If no code is cached, it requests
 * one from the server with the user's token, and CouponCodeResolver shares the code when the reply
 * arrives.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

public final class ShareCouponClickListener implements View.OnClickListener {
    public final QuizScoreFragment fragment;

    public ShareCouponClickListener(QuizScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuizScoreFragment fragment = this.fragment;
        fragment.analytics.logEvent("TestResultScr_learn_earn_share", null);
        // An empty or absent cached code takes the network path. The share code below is the same
        // as CouponCodeResolver's success path.
        if (TextUtils.isEmpty(fragment.prefs.getString("user_coupon_code", ""))) {
            CommonParams.Builder builder = new CommonParams.Builder();
            // The builder takes the value first and the parameter name second.
            builder.add(fragment.userCacheManager.getToken(), "token");
            builder.add("YOUR_API_KEY", "apiKey");
            CommonParams params = new CommonParams(builder);
            // enqueue returns at once. The reply can arrive after the fragment has been detached,
            // which is why the resolver checks isAdded before it shares.
            RestClient.getApiService().getUserSpecificCouponCode(params.toMap()).enqueue(new CouponCodeResolver(fragment, fragment.requireActivity()));
        } else if (fragment.isAdded()) {
            if (!TextUtils.isEmpty(fragment.prefs.getString("user_coupon_code", ""))) {
                String share_url = "Hey, I am using the StudyNest app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.studynest&referrer="
                        + fragment.prefs.getString("user_coupon_code", "");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, share_url);
                fragment.startActivity(Intent.createChooser(intent, "Share using"));
                return;
            }
            Toast.makeText(fragment.requireActivity(), StringRes.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
