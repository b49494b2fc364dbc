/*
 * Handles the reply to a chat-deletion request. Errors are ignored. On success it sends a local
 * "chat_deleted" broadcast, shows a long toast and closes the chat screen.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;

public final class ChatDeleteResolver extends ResponseResolver<FeedbackResponse>
{
    public final ContactChatActivity activity;
    public final CommonParams params;
    public ChatDeleteResolver(ContactChatActivity contactChatActivity, Activity activity2, String string, CommonParams commonParams)
    {
        // Both the chat activity and a separate Activity are taken: the second goes to the base
        // resolver, while the chat activity is kept for the success path.
        super(activity2, true, true, "Chat_RemoveOldMessage", string);
        activity = contactChatActivity;
        params = commonParams;
    }

    @Override
    public void onError(APIError error) { }

    @Override
    public void success(FeedbackResponse response)
    {
        Intent intent = new Intent("chat_deleted");
        Activity activity2 = activity;
        // LocalBroadcastManager delivers only within this app process, to receivers registered
        // with the same manager for the "chat_deleted" action.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity2).sendBroadcast(intent);
        Toast.makeText(activity2, "Chat deleted successfully", Toast.LENGTH_LONG).show();
        // The broadcast and toast are issued before finish(), while the activity is still a valid
        // context for both.
        activity2.finish();
        params.toString();
    }
}
