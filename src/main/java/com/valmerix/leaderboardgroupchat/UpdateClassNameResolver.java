/*
 * Receives the reply to the "Class_UpdateClassName" request and sets it on the view model's
 * updateNameResult on success; errors update nothing. Unlike the other group resolvers, it accepts
 * any Activity rather than GroupDetailActivity.
 */
package com.valmerix.leaderboardgroupchat;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class UpdateClassNameResolver extends ResponseResolver<FeedbackResponse> {
    public final GroupDetailViewModel viewModel;

    public UpdateClassNameResolver(GroupDetailViewModel viewModel, Activity activity, String tag) {
        super(activity, true, true, "Class_UpdateClassName", tag);
        this.viewModel = viewModel;
    }

    @Override
    public void success(FeedbackResponse response) {
        viewModel.updateNameResult.setValue(response);
    }

    @Override
    public final void onError(APIError error) {
    }

}
