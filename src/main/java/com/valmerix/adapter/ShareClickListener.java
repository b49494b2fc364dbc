/*
 * Handles the share click for a forum post in a ReplyAdapter row by passing the adapter's activity
 * and the post's link to NavigationUtil.openLink. The post is fixed when the listener is created.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.datamodels.ForumPost;
import com.valmerix.util.NavigationUtil;

public final class ShareClickListener implements View.OnClickListener {
    public final ReplyAdapter adapter;
    public final ForumPost item;

    public ShareClickListener(ReplyAdapter replyAdapter, ForumPost forumPost) {
        this.adapter = replyAdapter;
        this.item = forumPost;
    }

    @Override
    public final void onClick(View view) {
        NavigationUtil.openLink(this.adapter.activity, this.item.getLink());
    }
}
