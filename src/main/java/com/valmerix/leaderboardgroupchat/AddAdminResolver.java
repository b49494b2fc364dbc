/*
 * Handles the "Class_AddAdmin" API call for a group. A successful FeedbackResponse is published
 * through the view model's classResult. Errors are not passed to the view model.
 */
package com.valmerix.leaderboardgroupchat;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class AddAdminResolver extends ResponseResolver<FeedbackResponse> {
    public final GroupDetailViewModel viewModel;
    public AddAdminResolver(GroupDetailViewModel groupDetailViewModel, GroupDetailActivity groupDetailActivity, String str) {
        super(groupDetailActivity, true, true, "Class_AddAdmin", str);
        this.viewModel = groupDetailViewModel;
    }

    @Override
    public final void onError(APIError error) {
        // The error is touched here but not otherwise used, so classResult keeps its previous
        // value on failure.
        error.getClass();
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        this.viewModel.classResult.setValue(feedbackResponse);
    }
}
