/*
 * Handles the server reply to a block-user request from a chat screen. When the reply reports
 * success, it updates the owning ContactChatActivity's block state and redraws its block view.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.BlockUserData;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class BlockUserResolver extends ResponseResolver<FeedbackResponse> {
    public final ContactChatActivity activity;

    public BlockUserResolver(ContactChatActivity contactChatActivity, Activity activity, String endpoint) {
        super(activity, true, true, "Chat_BlockIndividualUserForChat", endpoint);
        this.activity = contactChatActivity;
    }

    @Override
    public final void onError(final APIError error) {

    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        // Only a status code of 200 changes anything; any other code, like an error, leaves the
        // chat screen untouched.
        if (feedbackResponse.getStatusCode() == 200) {
            BlockUserData blockUserData = this.activity.blockData;
            // If no block data is loaded yet, nothing is updated, not even blockedStatus.
            if (blockUserData != null) {
                this.activity.blockedStatus = "1";
                blockUserData.markBlocked();
                this.activity.blockData.setMessage("You have blocked " + this.activity.userName + ". To unblock please click on the settings icon.");
                // Redraws the block view from the updated data so the new message is shown.
                ContactChatActivity.updateBlockView(this.activity, this.activity.blockData);
            }
        }
    }
}
