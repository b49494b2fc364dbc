/*
 * Handles a tap on an upvote label. It changes the model in place, restyles the label at once,
 * asks the owning adapter to refresh the row and then sends the change to the server through
 * CommonUtil. The constructor decides the mode: it fills one mode's fields and leaves the other
 * mode's fields null, and onClick checks chatAdapter to pick the branch.
 */
package com.valmerix.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.StringRes;
import com.valmerix.databinding.ItemViewClassChatBinding;
import com.valmerix.datamodels.FeedItem2;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PhoneNumberPrompt;

/**
 * In the answer list it withdraws an upvote; in a class chat (the second constructor) it adds one,
 * for phone-verified users only.
 *
 * Withdrawing: The count drops only when it parses to a positive number: "3" becomes "2"
 * and shows "Upvoted (2)", while "1" becomes "0" and shows the plain upvote label.
 */
public final class UpvoteClickListener implements View.OnClickListener {
    /**
     * Answer-list mode fields; all null in chat mode.
     */
    public final AnswerListAdapter adapter;
    public final FeedItem item;
    public final AnswerListAdapter.AnswerViewHolder holder;
    /**
     * Chat mode fields; all null in answer-list mode.
     */
    public final ClassChatAdapter chatAdapter;
    public final FeedItem2 feedItem;
    public final FeedItem2.FeedItemDetails details;
    public final RecyclerView.ViewHolder chatHolder;

    public UpvoteClickListener(AnswerListAdapter adapter, FeedItem item, AnswerListAdapter.AnswerViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.chatAdapter = null;
        this.feedItem = null;
        this.details = null;
        this.chatHolder = null;
    }

    public UpvoteClickListener(RecyclerView.ViewHolder holder, final ClassChatAdapter adapter, final FeedItem2.FeedItemDetails details, final FeedItem2 feedItem) {
        this.chatAdapter = adapter;
        this.details = details;
        this.chatHolder = holder;
        this.feedItem = feedItem;
        this.adapter = null;
        this.item = null;
        this.holder = null;
    }

    @Override
    public final void onClick(View v) {
        // A non-null chatAdapter means the chat constructor was used; this branch returns, so the
        // code below runs only in answer-list mode.
        if (chatAdapter != null) {
            UserData userData = chatAdapter.userCache.getUserData();
            if(userData != null && userData.isPhoneVerified()){
                // Posts an EmptyRunnable 300 ms later on this thread's looper; the steps below do
                // not wait for it.
                new Handler().postDelayed(new EmptyRunnable(), 300);

                // Adding: "4" becomes 5 and shows "Upvoted (5)"; an empty or non-positive count is
                // set to "1".
                if(!TextUtils.isEmpty(details.getUpvoteCount()) && Integer.parseInt(details.getUpvoteCount()) > 0)
                {
                    int upvoteCount = Integer.parseInt(details.getUpvoteCount()) + 1;
                    details.setUpvoteCount(String.valueOf(upvoteCount));
                    ((ClassChatAdapter.ChatViewHolder) chatHolder).binding.tvUpvote.setText(chatAdapter.activity.getString(StringRes.upvoted)+" ("+upvoteCount+")");
                } else {
                    details.setUpvoteCount("1");
                    ((ClassChatAdapter.ChatViewHolder) chatHolder).binding.tvUpvote.setText(chatAdapter.activity.getString(StringRes.upvoted) + " (1)");
                }

                // The label takes the primary color and blue icon, and the model is flagged as
                // upvoted, before the row is refreshed.
                ItemViewClassChatBinding binding = ((ClassChatAdapter.ChatViewHolder) chatHolder).binding;
                binding.tvUpvote.setTypeface(chatAdapter.typeface);
                binding.tvUpvote.setTextColor(androidx.core.content.ContextCompat.getColor(chatAdapter.activity, ColorRes.colorPrimary));
                binding.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(IdRes.ic_upvote_blue, 0, 0, 0);
                details.setUpvoted(true);

                // Passing feedItem as the payload asks for a partial rebind of this row at its
                // layout position.
                chatAdapter.notifyItemChanged(chatHolder.getLayoutPosition(), feedItem);

                // The server call is keyed by the answer id, while answer-list mode uses the post
                // id.
                CommonUtil.Companion.upvoteForumPost2(chatAdapter.activity, details.getAnswerId());
            } else {
                // Users without cached data or with an unverified phone see the verification
                // dialog with an empty message, and nothing is changed.
                PhoneNumberPrompt.showVerificationDialog(chatAdapter.activity, "");
            }
            return;
        }
        FeedItem answer = item;

        if (!TextUtils.isEmpty(answer.getUpvotes()) && Integer.parseInt(answer.getUpvotes()) > 0) {
            int upvotes = Integer.parseInt(answer.getUpvotes()) - 1;
            answer.setUpvotes(String.valueOf(upvotes));
            if (upvotes != 0) {
                holder.binding.upvoteText.setText(adapter.activity.getString(StringRes.upvoted) + " (" + upvotes + ")");
            } else {
                holder.binding.upvoteText.setText(adapter.activity.getString(StringRes.upvote));
            }
        }
        // The plain style is applied, and the upvoted flag cleared, even when the count was empty
        // or zero.
        holder.binding.upvoteText.setTypeface(adapter.regularFont);
        holder.binding.upvoteText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_black, 0, 0, 0);
        holder.binding.upvoteText.setTextColor(ContextCompat.getColor(adapter.activity, ColorRes.almost_black));
        answer.setUpvoted(false);
        // The adapter position is read at click time, so the update follows the row if items moved
        // since binding.
        adapter.updateUpvote(holder.getAdapterPosition(), answer);
        // Removes the upvote on the server by post id after the local state has changed.
        CommonUtil.Companion.removeForumUpvote2(adapter.activity, answer.getPostId());
    }
}
