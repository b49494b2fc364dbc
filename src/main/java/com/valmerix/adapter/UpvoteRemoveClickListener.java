/*
 * Undoes an upvote on a timeline row. After a connection check, it lowers the item's count and
 * restores the regular black styling. It then clears the upvoted flag, notifies the adapter and
 * asks the server through CommonUtil to drop the upvote for the post id. Unlike the add listener,
 * it does not check whether the user is verified.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.util.CommonUtil;

public final class UpvoteRemoveClickListener implements View.OnClickListener {
    public final TimelineAdapter adapter;
    public final FeedItem item;
    public final RecyclerView.ViewHolder holder;

    public UpvoteRemoveClickListener(RecyclerView.ViewHolder viewHolder, TimelineAdapter adapter, FeedItem item) {
        this.adapter = adapter;
        this.item = item;
        this.holder = viewHolder;
    }


    @Override
    public final void onClick(View view) {

        if (!CommonUtil.Companion.isNetworkAvailable(adapter.activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(adapter.activity);
            return;
        }

        // Only a positive count is lowered; "3" becomes "2" and shows " (2)" after the upvoted
        // text, while "1" becomes "0" and shows the plain upvote text. An empty or zero count is
        // left alone, but the restyling and the server call below still happen.
        if (!TextUtils.isEmpty(item.getUpvoteCount()) && Integer.parseInt(item.getUpvoteCount()) > 0) {
            int newUpvoteCount = Integer.parseInt(item.getUpvoteCount()) - 1;
            item.setUpvoteCount(String.valueOf(newUpvoteCount));
            if (newUpvoteCount != 0) {
                ((TimelineAdapter.TimelineViewHolder) holder).upvoteText.setText(adapter.activity.getString(StringRes.upvoted) + " (" + newUpvoteCount + ")");
            } else if (newUpvoteCount == 0) {
                ((TimelineAdapter.TimelineViewHolder) holder).upvoteText.setText(adapter.activity.getString(StringRes.upvote));
            }
        }

        ((TimelineAdapter.TimelineViewHolder) holder).upvoteText.setTypeface(adapter.regularFont);
        ((TimelineAdapter.TimelineViewHolder) holder).upvoteText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_black, 0, 0, 0);
        ((TimelineAdapter.TimelineViewHolder) holder).upvoteText.setTextColor(ContextCompat.getColor(adapter.activity, ColorRes.almost_black));
        {

            // The flag is cleared before the notify so a rebind of this position shows the
            // un-upvoted state.
            item.setUpvoted(false);
            adapter.notifyItemChanged(holder.getAdapterPosition(), item);

            CommonUtil.Companion.removeForumUpvote2(adapter.activity, item.getPostId());
        }

    }

}
