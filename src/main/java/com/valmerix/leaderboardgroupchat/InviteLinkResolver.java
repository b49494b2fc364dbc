/*
 * Receives the reply to the "Class_GetInvitationLink" request and sets it on the view model's
 * invitationLink on success; errors leave that value unchanged.
 */
package com.valmerix.leaderboardgroupchat;

import com.valmerix.datamodels.ApiResponse2;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class InviteLinkResolver extends ResponseResolver<ApiResponse2> {
    public final InviteLinkViewModel inviteViewModel;


    public InviteLinkResolver(InviteLinkViewModel viewModel, InviteLinkActivity activity, String tag) {
        super(activity, true, true, "Class_GetInvitationLink", tag);
        this.inviteViewModel = viewModel;
    }

    @Override
    public void success(ApiResponse2 response) {
        // setValue must run on the main thread, so success is expected to be called there.
        inviteViewModel.invitationLink.setValue(response);
    }
    @Override
    public final void onError(APIError error) {
    }
}
