/*
 * Applies a successful unblock reply to ContactChatActivity. It resets the block status and chat
 * paging, clears the loaded messages, stores the returned block data and redraws the block view.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.BlockUserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class UnblockUserResolver extends ResponseResolver<BlockUserData> {
    public final ContactChatActivity activity;

    public UnblockUserResolver(ContactChatActivity activity, Activity activity1, String endpoint) {
        super(activity1, true, true, "Chat_UnBlockIndividualUserForChat", endpoint);
        this.activity = activity;
    }

    @Override
    public final void onError(final APIError error) {

    }

    @Override
    public void success(BlockUserData data) {
        BlockUserData data1 = data;
        // A null reply changes nothing on the screen.
        if (data1 != null) {
            activity.blockedStatus = "0";
            // Paging restarts at 1 and the message list is emptied, so messages load again from
            // the first page after the unblock.
            activity.pageNumber = 1;
            activity.messageList.clear();
            activity.chatAdapter.refresh();
            activity.blockData = data1;
            // The adapter's own flag is cleared as well, because it is tracked separately from
            // blockedStatus.
            activity.chatAdapter.isBlocked = false;
            ContactChatActivity.updateBlockView(activity, data1);
        }
    }
}
