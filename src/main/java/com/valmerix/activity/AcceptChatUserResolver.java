/*
 * Handles the server reply to accepting a single user for chat in ContactChatActivity. On status
 * 200 it refreshes the activity's userData and passes it to updateChatUser. On 406 it shows the
 * server message in a warning dialog whose confirm does nothing. Other statuses and errors are
 * ignored here.
 */
package com.valmerix.activity;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class AcceptChatUserResolver extends ResponseResolver<FeedbackResponse> {
    public final ContactChatActivity chatActivity;

    /**
     * The activity comes in twice: activity2 goes to the base resolver with the API name and
     * request tag, and activity is kept for the callbacks.
     */
    public AcceptChatUserResolver(ContactChatActivity activity, ContactChatActivity activity2, String requestTag) {
        super(activity2, true, "Chat_AcceptIndividualUserForChat", requestTag);
        this.chatActivity = activity;
    }

    @Override
    public void onError(APIError aPIError) {
    }

    @Override 
    public void success(FeedbackResponse res) {
        // res is read without a null check, so a null reply throws here.
        if (res.getStatusCode() == 200) {
            ContactChatActivity activity = this.chatActivity;
            if (activity.userData != null) {
                activity.userData.refresh();
                ContactChatActivity.updateChatUser(activity, activity.userData);
                return;
            }
            return;
        }
        if (res.getStatusCode() == 406) {
            ContactChatActivity activity2 = this.chatActivity;
            new CommonDialog(activity2).show(activity2.getString(R.string.warning), res.getMessage(), this.chatActivity.getString(R.string.okay), false, new ChatAcceptDialogCallback());
        }
    }

}
