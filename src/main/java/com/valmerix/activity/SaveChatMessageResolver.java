/*
 * Handles the reply to sending a chat message from ContactChatActivity, and both callbacks turn
 * the send button back on. An error puts the unsent text back into the input, and a 406 shows the
 * server message in a warning dialog. Any other status adds the message locally at the head of
 * chatList and clears the input. Outside group chats it also raises the stored sent-message count.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.ChatMessage;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class SaveChatMessageResolver extends ResponseResolver<FeedbackResponse> {
    public final ContactChatActivity chatActivity;
    public final String messageText;

    public SaveChatMessageResolver(ContactChatActivity activity, ContactChatActivity activity2, String requestTag, String tMsg) {
        super(activity2, "Chat_SaveMessage", requestTag);
        this.chatActivity = activity;
        this.messageText = tMsg;
    }

    @Override
    public void onError(APIError aPIError) {
        this.chatActivity.sendButton.setEnabled(true);
        // Putting the text back lets the user resend without typing it again.
        this.chatActivity.messageInput.setText(this.messageText);
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        this.chatActivity.sendButton.setEnabled(true);
        // On 406 the input keeps its text and nothing is added to the list.
        if (feedbackResponse.getStatusCode() == 406) {
            ContactChatActivity activity = this.chatActivity;
            new CommonDialog(activity).show("Warning!", feedbackResponse.getMessage(), "OK", false, new ChatWarningDialogCallback());
        } else {
            ContactChatActivity activity2 = this.chatActivity;
            if (!activity2.isGroupChat) {
                activity2.messageCount++;
                // The raised count is written under messages_sent on each send, for example 4
                // becomes 5 and 5 is stored.
                activity2.prefs.edit().putInt("messages_sent", activity2.messageCount).apply();
            }
            activity2.emptyView.setVisibility(View.GONE);
            // The time uses a 12-hour clock with an AM/PM marker in US locale, taken from the
            // device clock and not from the reply.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            String datetime = dateFormat.format(cal.getTime());
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setMessage(this.messageText);
            chatMessage.setUserId(String.valueOf(activity2.userCache.getId()));
            chatMessage.setTime(datetime);
            // Inserting at index 0 places the new message at the head of chatList before the
            // adapter refresh.
            activity2.chatList.add(0, chatMessage);
            activity2.adapter.refresh();
            activity2.messageInput.setText("");
            return;
        }
    }

}
