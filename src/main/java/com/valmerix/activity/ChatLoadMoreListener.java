/*
 * Pages older chat messages into ContactChatActivity's list. On a load-more request it appends a
 * null loading row if one isn't already last, then asks the activity for the next page one second
 * later.
 */
package com.valmerix.activity;

import android.os.Handler;

import com.valmerix.callback.ErrorReportCallback;
import com.valmerix.datamodels.ChatMessage;

import java.util.ArrayList;

public final class ChatLoadMoreListener implements ErrorReportCallback
{
	public final ContactChatActivity activity;

	public ChatLoadMoreListener(ContactChatActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLoadMore()
	{
		ContactChatActivity contactChatActivity = activity;
		try {
			ArrayList<ChatMessage> arrayList = contactChatActivity.chatList;
			// A null item shows the loading row at the end of the list.
			if (arrayList != null && arrayList.get(arrayList.size() - 1) != null) {
				// The last-item check stops repeated load-more calls from stacking several loading
				// rows. An empty list makes get(-1) throw; the catch absorbs it, so no row is
				// added and no page is requested.
				contactChatActivity.chatList.add(null);
				contactChatActivity.chatAdapter.notifyItemInserted(contactChatActivity.chatList.size() - 1);
			}
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The pre-increment stores and passes the new page number, so with currentPage
					// at 1 this loads page 2.
					activity.loadChats(++activity.currentPage);
				}
			}, 1000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
