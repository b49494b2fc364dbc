package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.util.CommonUtil;

/**
 * Withdraws an upvote. The count drops only when it parses to a positive number: "3" becomes "2"
 * and shows "Upvoted (2)", while "1" becomes "0" and shows the plain upvote label.
 */
public final class UpvoteClickListener implements View.OnClickListener {
    public final AnswerListAdapter adapter;
    public final FeedItem item;
    public final AnswerListAdapter.AnswerViewHolder holder;

    public UpvoteClickListener(AnswerListAdapter adapter, FeedItem item, AnswerListAdapter.AnswerViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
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
        // Styling, the upvoted flag and the stored removal apply even when the count was empty or
        // zero.
        holder.binding.upvoteText.setTypeface(adapter.regularFont);
        holder.binding.upvoteText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_black, 0, 0, 0);
        holder.binding.upvoteText.setTextColor(ContextCompat.getColor(adapter.activity, ColorRes.almost_black));
        answer.setUpvoted(false);
        adapter.updateUpvote(holder.getAdapterPosition(), answer);
        CommonUtil.Companion.removeForumUpvote2(adapter.activity, answer.getPostId());
    }
}
