/*
 * Handles the attempt-again button on a bottom sheet for a quiz in CourseSubFragment. Without a
 * network it shows the no-internet dialog and leaves the sheet open. When online, it closes the
 * sheet and takes one of two paths, chosen by the fragment's oneTimeAttempt flag. One path sends
 * an asynchronous one-time-attempt check through RestClient, and its reply goes to
 * OneTimeAttemptResponseResolver. The other opens PaymentBaseActivity, whose result comes back to
 * the fragment under request code 200.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.datamodels.ContentItem2;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;

public final class AttemptAgainClickListener2 implements View.OnClickListener {
    public final CourseSubFragment fragment;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public final ContentItem2 quiz;

    public AttemptAgainClickListener2(CourseSubFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog sheet, ContentItem2 quiz) {
        this.fragment = fragment;
        this.sheet = sheet;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        CourseSubFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        CommonUtil.Companion companion = CommonUtil.companion;
        companion.getClass();
        if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(fragment.getActivity());
            return;
        }
        sheet.dismiss();
        boolean z = fragment.oneTimeAttempt;
        ContentItem2 quiz = this.quiz;
        if (z) {
            String quizId = quiz.getQuizId();
            String quizGuid = quiz.getQuizGuid();
            String courseId = fragment.courseId;
            CommonParams.Builder builder = new CommonParams.Builder();
            // Each put takes the value first and the key second; the token comes from the
            // fragment's user cache.
            builder.put(fragment.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            builder.put(quizId, "quizId");
            CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
            // enqueue returns at once; the resolver gets the raw params text plus the quiz guid,
            // course id and quiz id for use when the reply arrives.
            RestClient.a().checkForOneTimeAttempt(commonParams.getMap()).enqueue(new OneTimeAttemptResponseResolver(fragment, fragment.getActivity(), commonParams.toString(), quizGuid, courseId, courseId, quizId));
            return;
        }
        // The payment screen opens only while the fragment still has an activity to build the
        // Intent from.
        if (fragment.getActivity() != null) {
            CommonUtil.Companion.logInfinityScreenView(fragment.getActivity(), "Attempted Tests attempt again");
            Bundle bundle = new Bundle();
            bundle.putString("courseId", fragment.courseId);
            bundle.putString("source", "Attempted Tests");
            // The id extra carries a prefixed quiz id, so a quiz id of 42 is sent as qid=42.
            bundle.putString("id", "qid=" + quiz.getQuizId());
            bundle.putInt("bundleId", fragment.bundleId);
            bundle.putBoolean("isInfinity", fragment.isInfinity);
            bundle.putString("loader", "Attempt Again \nFeature of ValmeRix Infinity Package");
            bundle.putBoolean("loader_icon_Invisible", true);
            Intent intent = new Intent(fragment.getActivity(), (Class<?>) PaymentBaseActivity.class);
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 200);
        }
    }
}
