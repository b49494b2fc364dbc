/*
 * Handles the reply to a start-quiz request made from SearchTestFragment. Any error just hides the
 * loading dialog. On success, and only while the fragment is attached, a test that is paid and not
 * accessible opens PaymentBaseActivity, whose result returns under request code 200. Every other
 * test opens through NavigationUtil.openTest with the title and guid given at construction.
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

public final class StartQuizResponseResolver extends ResponseResolver<StartQuiz> {
    public final SearchTestFragment fragment;
    public final String title;
    public final String guid;

    public StartQuizResponseResolver(SearchTestFragment fragment, FragmentActivity activity, String params, String title, String guid) {
        // The base resolver receives the activity, the tag Test_StartQuiz and the request params
        // text.
        super(activity, "Test_StartQuiz", params);
        this.fragment = fragment;
        this.title = title;
        this.guid = guid;
    }

    @Override
    public final void onError(APIError error) {
        LoadingDialog.hide();
    }

    @Override
    public void success(StartQuiz startQuiz) {
        SearchTestFragment searchTestFragment = this.fragment;
        if (searchTestFragment.isAdded()) {
            LoadingDialog.hide();
            // The category id and name come from the fragment's preferences, and fall back to the
            // string 0 when absent.
            String string = searchTestFragment.getPreferences().getString("catId", "0");
            String string2 = searchTestFragment.getPreferences().getString("catName", "0");
            // Both conditions are needed. A paid test that is accessible, or an inaccessible test
            // that is not paid, goes straight to the test.
            if (!startQuiz.isAccessible() && startQuiz.isPaid()) {
                CommonUtil.Companion companion = CommonUtil.companion;
                FragmentActivity activity = searchTestFragment.getActivity();
                companion.getClass();
                CommonUtil.Companion.logInfinityScreenView(activity, "Test Instructions Screen paid test");
                Bundle bundle = new Bundle();
                bundle.putString("courseId", startQuiz.getCourseId());
                bundle.putString("catId", string);
                bundle.putString("catName", string2);
                bundle.putString("source", "Paid Test");
                bundle.putString("loader", "Locked Test \nPart of Paid Plan");
                bundle.putString("id", "qid=" + startQuiz.getQuizId());
                bundle.putInt("bundleId", startQuiz.getBundleId());
                bundle.putBoolean("isInfinity", startQuiz.isInfinity());
                Intent intent = new Intent(searchTestFragment.getActivity(), (Class<?>) PaymentBaseActivity.class);
                intent.putExtras(bundle);
                searchTestFragment.startActivityForResult(intent, 200);
                return;
            }
            // openTest needs a live activity, so a null activity skips the launch without any
            // message.
            if (searchTestFragment.getActivity() != null) {
                NavigationUtil.openTest(searchTestFragment.getActivity(), this.title, this.guid, 6, "");
            }
        }
    }
}
