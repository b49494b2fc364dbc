/*
 * Handles the response to the GetUserSpecificCouponCode request made for a QuestionAnswerAdapter.
 * On success it saves the coupon code in the adapter's preferences and opens a text share chooser
 * whose message carries the code. Errors are ignored.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.activity.QuestionActivity;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class CouponShareResolver2 extends ResponseResolver<FeedbackResponse> {
    public final QuestionAnswerAdapter parent;

    public CouponShareResolver2(QuestionAnswerAdapter questionAnswerAdapter, QuestionActivity questionActivity) {
        // The activity and a request label string are handed to ResponseResolver.
        super(questionActivity, "GetUserSpecificCouponCode");
        this.parent = questionAnswerAdapter;
    }

    /**
     * An error produces no toast, no share sheet and no stored value.
     */
    @Override
    public final void onError(APIError aPIError) {
    }

    /**
     * The returned coupon code is stored as the "user_coupon_code" preference and read back from
     * there. When that value is missing or empty, a generic error toast is shown instead of the
     * share sheet.
     */
    @Override
    public void success(FeedbackResponse feedbackResponse) {
        // apply() writes to disk later but updates the in-memory preferences at once, so the read
        // just after already sees the new code.
        this.parent.prefs.edit().putString("user_coupon_code", feedbackResponse.getCouponCode()).apply();
        if (!TextUtils.isEmpty(this.parent.prefs.getString("user_coupon_code", ""))) {
            // The code is appended as the referrer value at the end of the store link, so a code
            // ABC ends the message with referrer=ABC.
            String str = "Hey, I am using the StudyApp app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.studyapp&referrer=" + this.parent.prefs.getString("user_coupon_code", "");
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", str);
            // createChooser shows an app picker titled Share using instead of sending straight to
            // a default app.
            this.parent.activity.startActivity(Intent.createChooser(intent, "Share using"));
            return;
        }
        Toast.makeText(this.parent.activity, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

}
