/*
 * Handles the start-quiz response for SearchCourseFragment. After checking that the fragment is
 * still attached, it closes the loading dialog and either sends an unpurchased paid test to
 * PaymentBaseActivity or opens the quiz through NavigationUtil. Category id and name come from the
 * fragment's prefs, with "0" as the fallback for each. On error it only closes the loading dialog.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.StartQuiz;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NavigationUtil;

public final class StartQuizCallback extends ResponseResolver<StartQuiz> {
    public final SearchCourseFragment parentFragment;
    public final String quizId;
    public final String quizTitle;

    public StartQuizCallback(SearchCourseFragment fragment, FragmentActivity activity, String params, String quizId, String quizTitle) {
        super(activity, "Test_StartQuiz", params);
        parentFragment = fragment;
        this.quizId = quizId;
        this.quizTitle = quizTitle;
    }

    @Override
    public void success(StartQuiz startQuiz) {
        SearchCourseFragment fragment = parentFragment;
        if (!fragment.isAdded())
            return;

        LoadingDialog.dismiss();
        String categoryId = fragment.prefs.getString("catId", "0");
        String categoryName = fragment.prefs.getString("catName", "0");

        // paid test that is not purchased yet
        if (!startQuiz.isPurchased() && startQuiz.isPaid()) {
            FragmentActivity fragmentActivity = fragment.getActivity();
            CommonUtil.Companion.logInfinityScreenView(fragmentActivity, "Test Instructions Screen " + ("paid test"));
            Bundle bundle = new Bundle();
            bundle.putString("courseId", startQuiz.getCourseId());
            bundle.putString("catId", categoryId);
            bundle.putString("catName", categoryName);
            bundle.putString("source", "Paid Test");
            // The id extra is built as "qid=" plus the response's quiz id, so quiz 42 gives
            // "qid=42".
            bundle.putString("id", "qid=" + startQuiz.getQuizId());
            bundle.putInt("bundleId", startQuiz.getBundleId());
            bundle.putBoolean("isInfinity", (startQuiz.isInfinity()));
            Intent in = new Intent(fragment.requireActivity(), PaymentBaseActivity.class);
            in.putExtras(bundle);
            // Started for a result with request code 200, so the payment outcome returns to the
            // fragment's onActivityResult.
            fragment.startActivityForResult(in, 200);
            return;
        }
        // The quiz opens with the id and title given to the constructor, not the ones in the
        // response.
        NavigationUtil.openQuiz(fragment.requireActivity(), quizId, quizTitle, 6, "");
    }

    @Override
    public void onError(APIError error) {
        LoadingDialog.dismiss();
    }
}
