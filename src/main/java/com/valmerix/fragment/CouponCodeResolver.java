/*
 * Handles the reply to the coupon-code request that ShareCouponClickListener sends when no coupon
 * is cached. On success it stores the returned code in the fragment's preferences under
 * "user_coupon_code", reads it back, and opens a share chooser with a text message that ends in
 * that code. Errors are ignored, so a failed request shows the user nothing.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.StringRes;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class CouponCodeResolver extends ResponseResolver<FeedbackResponse> {
    public final QuizScoreFragment fragment;

    public CouponCodeResolver(QuizScoreFragment quizScoreFragment, FragmentActivity fragmentActivity) {
        super(fragmentActivity, "GetUserSpecificCouponCode");
        fragment = quizScoreFragment;
    }

    @Override
    public final void onError(APIError apiError) {
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        FeedbackResponse feedbackResponse2 = feedbackResponse;
        // A null body ends the call silently, with no toast.
        if (feedbackResponse2 != null) {
            QuizScoreFragment quizScoreFragment = fragment;
            // A detached fragment is skipped because startActivity and requireActivity throw
            // IllegalStateException when it is not attached.
            if (quizScoreFragment.isAdded()) {
                quizScoreFragment.prefs.edit().putString("user_coupon_code", feedbackResponse2.getCouponCode()).apply();
                // apply writes the in-memory map at once, so this read sees the code just stored.
                // If the server sent a null code, putString(key, null) removes the key, the read
                // returns "", and the toast is shown.
                if (!TextUtils.isEmpty(quizScoreFragment.prefs.getString("user_coupon_code", ""))) {
                    String share_url = "Hey, I am using the StudyNest app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.studynest&referrer="
                            + quizScoreFragment.prefs.getString("user_coupon_code", "");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, share_url);
                    quizScoreFragment.startActivity(Intent.createChooser(intent, "Share using"));
                    return;
                }
                Toast.makeText(quizScoreFragment.requireActivity(), StringRes.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
