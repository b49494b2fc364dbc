package com.valmerix.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.IdRes;
import com.valmerix.StringRes;
import com.valmerix.datamodels.FeedItem2;
import com.valmerix.datamodels.UserData;
import com.valmerix.databinding.ItemViewClassChatBinding;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PhoneNumberPrompt;

public final class UpvoteClickListener implements View.OnClickListener
{
    public final ClassChatAdapter adapter;
    public final FeedItem2 feedItem;
    public final FeedItem2.FeedItemDetails details;
    public final RecyclerView.ViewHolder holder;
    public UpvoteClickListener(RecyclerView.ViewHolder holder, final ClassChatAdapter adapter, final FeedItem2.FeedItemDetails details, final FeedItem2 feedItem)
    {
        this.adapter = adapter;
        this.details = details;
        this.holder = holder;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(View v)
    {
        UserData userData = adapter.userCache.getUserData();
        if(userData != null && userData.isPhoneVerified()){
            new Handler().postDelayed(new EmptyRunnable(), 300);

            if(!TextUtils.isEmpty(details.getUpvoteCount()) && Integer.parseInt(details.getUpvoteCount()) > 0)
            {
                int upvoteCount = Integer.parseInt(details.getUpvoteCount()) + 1;
                details.setUpvoteCount(String.valueOf(upvoteCount));
                ((ClassChatAdapter.ChatViewHolder) holder).binding.tvUpvote.setText(adapter.activity.getString(StringRes.upvoted)+" ("+upvoteCount+")");
            } else {
                details.setUpvoteCount("1");
                androidx.compose.animation.a.k(adapter.activity.getString(StringRes.upvoted), " (1)", ((ClassChatAdapter.ChatViewHolder) holder).binding.tvUpvote);
            }

            ItemViewClassChatBinding binding = ((ClassChatAdapter.ChatViewHolder) holder).binding;
            binding.tvUpvote.setTypeface(adapter.typeface);
            binding.tvUpvote.setTextColor(androidx.core.content.ContextCompat.getColor(adapter.activity, ColorRes.colorPrimary));
            binding.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(IdRes.ic_upvote_blue, 0, 0, 0);
            details.setUpvoted(true);

            adapter.g(holder.getLayoutPosition(), feedItem);

            CommonUtil.Companion.upvoteForumPost2(adapter.activity, details.getAnswerId());
        } else {
            PhoneNumberPrompt.show(adapter.activity, "");
        }
    }
}
