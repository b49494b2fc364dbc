/*
 * When tapped, it shows a loading dialog over the adapter's activity and builds request parameters
 * from the cached user name plus an API key. It then enqueues getAllIncorrectQuestions
 * asynchronously, and IncorrectQuestionsCallback receives the adapter, the activity, the
 * parameters' string form and a list.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

public final class IncorrectQuestionsClickListener implements View.OnClickListener {
    public final ContentAdapter4 fragment;

    public IncorrectQuestionsClickListener(ContentAdapter4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ContentAdapter4 fragmentFull = fragment;
        FragmentActivity activityFull = fragment.activity;
        LoadingDialog.show(activityFull);
        UserCacheManager cache = new UserCacheManager(activityFull);
        // Starts empty; it is handed to the callback with the request.
        ArrayList ids = new ArrayList<>();
        CommonParams.Builder builder = new CommonParams.Builder();
        // In each add call the value comes first and its key second.
        builder.add(cache.getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getApiService().getAllIncorrectQuestions(commonParams.getMap())
                .enqueue(new IncorrectQuestionsCallback(fragmentFull, activityFull, "" + commonParams, ids));
    }
}
