/*
 * Handles an upvote tap on a timeline row. It first requires a connection and a verified user. It
 * then raises the item's count, restyles the row locally, marks the item upvoted, notifies the
 * adapter, and sends the upvote through CommonUtil with the post id. An UpvoteDelayedRunnable is
 * also posted to run 300 ms after the checks pass.
 */
package com.valmerix.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PhoneNumberPrompt;

public final class UpvoteAddClickListener implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;
    public final FeedItem item;
    public final TimelineAdapter adapter;

    public UpvoteAddClickListener(RecyclerView.ViewHolder viewHolder, TimelineAdapter adapter, FeedItem item) {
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
        UserData userData2 = adapter.userCache.getUserData();
        // A missing or unverified user gets the verification dialog, and nothing else changes.
        if (userData2 == null || !userData2.isVerified()) {
            PhoneNumberPrompt.showVerificationDialog(adapter.activity, "");
            return;
        } else
            new Handler().postDelayed(new UpvoteDelayedRunnable(), 300L);

        // An empty count, or one of zero or below, becomes "1"; otherwise it rises by one, so "4"
        // becomes "5" and the label shows the upvoted text followed by " (5)". A non-numeric count
        // makes parseInt throw.
        if (!TextUtils.isEmpty(item.getUpvoteCount()) && Integer.parseInt(item.getUpvoteCount()) > 0) {
            int newUpvoteCount = Integer.parseInt(item.getUpvoteCount()) + 1;
            item.setUpvoteCount(String.valueOf(newUpvoteCount));
            ((TimelineAdapter.TimelineViewHolder) holder).upvoteText.setText(adapter.activity.getString(StringRes.upvoted) + " (" + newUpvoteCount + ")");
        } else {
            item.setUpvoteCount("1");
            ((TimelineAdapter.TimelineViewHolder) holder).upvoteText.setText(adapter.activity.getString(StringRes.upvoted) + " (1)");
        }

        {

            ((TimelineAdapter.TimelineViewHolder) holder).upvoteButton.setClickable(false);
            ((TimelineAdapter.TimelineViewHolder) holder).upvoteButton.setFocusable(false);
            ((TimelineAdapter.TimelineViewHolder) holder).upvoteText.setTypeface(adapter.boldFont);
            ((TimelineAdapter.TimelineViewHolder) holder).upvoteText.setTextColor(ContextCompat.getColor(adapter.activity, ColorRes.text_Blue));
            ((TimelineAdapter.TimelineViewHolder) holder).upvoteText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_blue, 0, 0, 0);
            // The button was made unclickable above, so a second tap cannot count again; the
            // upvoted flag is set before the notify so a rebind sees it.
            item.setUpvoted(true);
            // Passing the item as payload lets the adapter apply a partial update to this
            // position.
            adapter.notifyItemChanged(holder.getAdapterPosition(), item);
            CommonUtil.Companion.upvoteForumPost2(adapter.activity, item.getPostId());

        }

    }


}
