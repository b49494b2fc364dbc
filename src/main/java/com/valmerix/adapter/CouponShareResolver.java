/*
 * Handles the reply to the coupon-code request. On success it saves the returned code in the feed
 * adapter's shared preferences. If a code is then stored, it opens the system share chooser with
 * an invite message that ends in that code; if not, it shows a short error toast.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.StringRes;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class CouponShareResolver extends ResponseResolver<FeedbackResponse> {

    public final FeedAdapterHolder adapterRef;

    /**
     * The holder gives access to both the preferences and the activity that starts the chooser.
     * The string passed to super is the request name handed to ResponseResolver.
     */
    public CouponShareResolver(FeedAdapterHolder feedAdapterHolder, FragmentActivity fragmentActivity) {
        super(fragmentActivity,"GetUserSpecificCouponCode");
        adapterRef = feedAdapterHolder;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {

        FeedAdapter feedAdapter = adapterRef.feedAdapter;
        // apply() updates the in-memory preferences at once, so the read on the next line sees
        // this code. A null code clears the key, and the empty read then leads to the toast.
        feedAdapter.prefs.edit().putString("user_coupon_code", feedbackResponse.getCouponCode()).apply();
        if (!TextUtils.isEmpty(feedAdapter.prefs.getString("user_coupon_code", ""))) {
            StringBuilder sb = new StringBuilder();
            sb.append("Hey, I am using the StudyNest app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.studynest&referrer=");
            // The stored code is appended directly after the message text as its referrer value.
            sb.append(feedAdapter.prefs.getString("user_coupon_code", ""));
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            // createChooser makes the user pick a target app on every share.
            Intent chooser = Intent.createChooser(intent, "Share using");
            feedAdapter.activity.startActivity(chooser);
            return;
        }
        int messageId = StringRes.something_went_wrong;
        Toast.makeText(feedAdapter.activity, messageId, Toast.LENGTH_SHORT).show();
    }
}
