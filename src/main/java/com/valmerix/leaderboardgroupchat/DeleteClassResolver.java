/*
 * Receives the reply to the "Class_DeleteClass" request and, on success, posts it to the view
 * model's deleteClassResult for observers to read; an error causes no update here.
 */
package com.valmerix.leaderboardgroupchat;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class DeleteClassResolver extends ResponseResolver<FeedbackResponse> {
    public final GroupDetailViewModel viewModel;
    public DeleteClassResolver(GroupDetailViewModel viewModel, GroupDetailActivity activity, String tag) {
        super(activity, true, true, "Class_DeleteClass", tag);
        this.viewModel = viewModel;
    }

    @Override
    public void success(FeedbackResponse response) {
        viewModel.deleteClassResult.setValue(response);
    }

    @Override
    public final void onError(APIError error) {

    }
}
