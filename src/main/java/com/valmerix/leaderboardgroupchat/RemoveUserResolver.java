/*
 * Completes the request started by GroupDetailViewModel.removeUsersFromClass. On success the reply
 * is set on removeUserResult, the LiveData that method already returned; an error sets nothing.
 */
package com.valmerix.leaderboardgroupchat;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class RemoveUserResolver extends com.valmerix.retrofit2.ResponseResolver<FeedbackResponse> {
    public final GroupDetailViewModel viewModel;
    public RemoveUserResolver(GroupDetailViewModel viewModel, GroupDetailActivity activity, String tag) {
        super(activity, true, true, "Class_RemoveUserFromClass", tag);
        this.viewModel = viewModel;
    }

    @Override
    public void success(FeedbackResponse response) {
        viewModel.removeUserResult.setValue(response);
    }

    /**
     * Observers of removeUserResult get no value for a failed request.
     */
    @Override
    public final void onError(APIError error) {

    }
}
