/*
 * Handles a tap on an attempt-again option in a bottom sheet, which is always dismissed first. A
 * subscribed user's quiz is checked through the one-time-attempt API call, whose response goes to
 * CheckOneTimeAttemptResolver. Otherwise the payment screen opens with a bundle describing the
 * course, category and quiz.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.datamodels.ContentItem2;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;

public final class AttemptClickListener implements View.OnClickListener {
    public final HiltBaseActivity host;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final ContentItem2 attempt;
    public final String catId;
    public final String catName;

    public AttemptClickListener(HiltBaseActivity host, com.google.android.material.bottomsheet.BottomSheetDialog dialog,
                                ContentItem2 attempt, String catId, String catName) {
        this.host = host;
        this.dialog = dialog;
        this.attempt = attempt;
        this.catId = catId;
        this.catName = catName;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();

        if (host.isSubscribed) {
            String quizId = this.attempt.getQuizId();
            String quizGuid = this.attempt.getQuizGuid();

            // The request map carries the session token, an apiKey entry and the quiz id;
            // commonParams.toString() is also passed to the resolver.
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put(host.token.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            builder.put(quizId, "quizId");
            CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);

            RestClient.getApiService().checkForOneTimeAttempt(commonParams.getMap()).enqueue(new CheckOneTimeAttemptResolver(
                    this.host, this.host.activity, commonParams.toString(), quizGuid,
                    this.host.courseId, this.host.courseName, quizId));
        } else if (this.host.activity != null) {
            // An unsubscribed user reaches this only while the host still has an activity; the
            // screen view is logged before the payment screen opens.
            CommonUtil.Companion.logInfinityScreenView(this.host.activity, "Attempted Tests attempt again");

            Bundle bundle = new Bundle();
            bundle.putString("courseId", this.host.courseId);
            bundle.putString("catId", catId);
            bundle.putString("catName", catName);
            bundle.putString("source", "Attempted Tests");
            // The quiz id is sent with a qid= prefix, so quiz 42 is passed as qid=42.
            bundle.putString("id", "qid="+ attempt.getQuizId());
            bundle.putInt("bundleId", this.host.bundleId);
            bundle.putBoolean("isInfinity", this.host.isInfinity);
            bundle.putString("loader", "Attempt Again \nFeature of StudyApp Infinity Package");
            bundle.putBoolean("loader_icon_Invisible", true);

            Intent intent = new Intent(this.host.activity, PaymentBaseActivity.class);
            intent.putExtras(bundle);
            // Request code 200 lets the activity's onActivityResult recognize the result coming
            // back from the payment screen.
            this.host.activity.startActivityForResult(intent, 200);
        }
    }
}
