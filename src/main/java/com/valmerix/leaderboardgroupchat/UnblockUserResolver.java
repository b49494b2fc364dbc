/*
 * Receives the reply to the "Class_UnblockUserFromClass" request. On success it writes a log line
 * at error level and then sets the reply on the view model's unblockUserResult; an error updates
 * nothing.
 */
package com.valmerix.leaderboardgroupchat;

import android.util.Log;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class UnblockUserResolver extends ResponseResolver<FeedbackResponse> {
    public final GroupDetailViewModel viewModel;

    public UnblockUserResolver(GroupDetailViewModel viewModel, GroupDetailActivity activity, String tag) {
        super(activity, true, true, "Class_UnblockUserFromClass", tag);
        this.viewModel = viewModel;
    }

    @Override
    public void success(FeedbackResponse response) {
        Log.e("GroupDetailViewModel", "calling unblock from viewmodel");
        viewModel.unblockUserResult.setValue(response);
    }

    @Override
    public final void onError(APIError error) {
    }
}
