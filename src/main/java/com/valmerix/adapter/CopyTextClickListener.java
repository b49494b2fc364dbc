/*
 * Copies a forum post's text through NavigationUtil.copyText, using the reply adapter's activity;
 * the post is fixed when the listener is created.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.datamodels.ForumPost;
import com.valmerix.util.NavigationUtil;

public final class CopyTextClickListener implements View.OnClickListener {
    public final ReplyAdapter host;
    public final ForumPost item;

    public CopyTextClickListener(ReplyAdapter replyAdapter, ForumPost forumPost) {
        host = replyAdapter;
        item = forumPost;
    }

    public final void onClick(View view) {
        NavigationUtil.copyText(this.host.activity, item.getText());
    }
}
