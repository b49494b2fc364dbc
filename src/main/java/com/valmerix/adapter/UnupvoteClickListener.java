/*
 * Withdraws an upvote from an answer. It lowers the shown count, restyles the button as not
 * upvoted, marks the details as not upvoted and asks for a rebind. Then it calls
 * removeForumUpvote2 with the answer id.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.IdRes;
import com.valmerix.StringRes;
import com.valmerix.datamodels.FeedItem2;
import com.valmerix.databinding.ItemViewClassChatBinding;
import com.valmerix.util.CommonUtil;

public final class UnupvoteClickListener implements View.OnClickListener
{
    public final ClassChatAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final FeedItem2 feedItem;
    public final FeedItem2.FeedItemDetails details;
    public UnupvoteClickListener(RecyclerView.ViewHolder holder, final ClassChatAdapter adapter, final FeedItem2.FeedItemDetails details, final FeedItem2 feedItem)
    {
        this.adapter = adapter;
        this.details = details;
        this.holder = holder;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(View v)
    {
        // The count must be empty or an integer string, since parseInt throws otherwise. A count
        // of "3" becomes "2" and shows " (2)" after the upvote string, while "1" drops to 0 and
        // shows the bare string. Empty and "0" counts are left unchanged.
        if(!TextUtils.isEmpty(details.getUpvoteCount()) && Integer.parseInt(details.getUpvoteCount()) > 0)
        {
            int upvoteCount = Integer.parseInt(details.getUpvoteCount()) - 1;
            details.setUpvoteCount(String.valueOf(upvoteCount));
            if(upvoteCount != 0)
                ((ClassChatAdapter.ChatViewHolder) holder).binding.tvUpvote.setText(adapter.activity.getString(StringRes.upvote)+" ("+upvoteCount+")");
            else
                ((ClassChatAdapter.ChatViewHolder) holder).binding.tvUpvote.setText(adapter.activity.getString(StringRes.upvote));
        }

        ItemViewClassChatBinding binding = ((ClassChatAdapter.ChatViewHolder) holder).binding;
        binding.tvUpvote.setTypeface(adapter.typeface);
        binding.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(IdRes.ic_upvote_black, 0, 0, 0);
        binding.tvUpvote.setTextColor(androidx.core.content.ContextCompat.getColor(adapter.activity, ColorRes.almost_black));
        details.setUpvoted(false);

        // The two-argument onBindViewHolder is the adapter's only bind override, so this payload
        // still causes a full rebind. That rebind reads isUpvoted() as false and attaches
        // UpvoteClickListener.
        adapter.notifyItemChanged(holder.getLayoutPosition(), feedItem);

        CommonUtil.Companion.removeForumUpvote2(adapter.activity, details.getAnswerId());
    }
}
