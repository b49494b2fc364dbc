/*
 * Handles a tap on an action in an attempted test's bottom sheet. The sheet is closed first; what
 * follows depends on AttemptedTestFragment's isSubscribed flag. Subscribers trigger an analytics
 * event and an asynchronous one-time-attempt check, whose reply goes to AttemptedTestCallback.
 * Everyone else is sent to PaymentBaseActivity, with the test and category details in the intent
 * extras.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.datamodels.Test;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;

/**
 * The five fields are captured once per bottom sheet, so onClick can read the test and category
 * the sheet was opened for.
 */
public final class BarChartMarkerView implements View.OnClickListener {

    public final AttemptedTestFragment attemptedFragment;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    public final Test test;
    public final String catId;
    public final String catName;

    public BarChartMarkerView(AttemptedTestFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet,
                              Test test, String catId, String catName) {
        this.attemptedFragment = fragment;
        this.bottomSheet = bottomSheet;
        this.test = test;
        this.catId = catId;
        this.catName = catName;
    }

    @Override public void onClick(View v) {
        // The sheet is dismissed before branching, so it is gone whichever of the two paths
        // follows.
        bottomSheet.dismiss();
        String qid = test.getQuizId();
        String qname = test.getQuizName();
        String courseId = test.getCourseId();
        String qType = test.getQuizType();
        AttemptedTestFragment f = attemptedFragment;
        if (f.isSubscribed) {
            CommonParams params = new CommonParams.Builder()
                    .addParam(f.userCache.getToken(), "token")
                    .addParam("YOUR_API_KEY", "apiKey")
                    .addParam(""+qid, "quizId").build();
            Bundle bundle = new Bundle();
            bundle.putString("apiname", "apiCallToCheckOneTimeAttempt");
            f.analytics.logEvent("AttemptedTestFragment", bundle);
            // The call is queued, not awaited. AttemptedTestCallback gets the quiz id, course id,
            // name and type so it can act on the reply without this listener.
            RestClient.getApiService().checkForOneTimeAttempt(params.getMap())
                    .enqueue(new AttemptedTestCallback(f, f.getActivity(), params.toString(),
                            qid, courseId, qname, qType));
        } else {
            // getActivity() is null once the fragment is detached, and then the tap does nothing.
            if (f.getActivity() != null) {
                CommonUtil.companion.logInfinityScreenView(f.getActivity(), "Attempted Tests attempt again");
                Bundle bundle = new Bundle();
                bundle.putString("courseId", test.getCourseId());
                bundle.putString("catId", catId);
                bundle.putString("catName", catName);
                bundle.putString("source", "Attempted Tests");
                // The id extra carries a prefixed form; for example, quiz 42 becomes "qid=42".
                bundle.putString("id", "qid=" + test.getQuizId());
                bundle.putInt("bundleId", test.getBundleId());
                bundle.putString("loader", "Attempt Again \nFeature of ValmeRix Infinity Package");
                bundle.putBoolean("loader_icon_Invisible", true);
                Intent intent = new Intent(f.getActivity(), PaymentBaseActivity.class);
                intent.putExtras(bundle);
                // This is started from the activity, not the fragment, with request code 200, so
                // the result is delivered to that activity's result handler.
                f.getActivity().startActivityForResult(intent, 200);
            }
        }
    }
}
