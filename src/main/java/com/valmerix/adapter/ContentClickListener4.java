/*
 * Handles a tap on one search-result content row by logging a document or video click, opening a
 * viewer for the item, then recording the view. Types "p" and "t" count as documents and go to
 * DocViewerActivity, and all other types go to ContentDisplayActivity. The adapter supplies the
 * analytics, the source label and the activity.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.datamodels.Content;
import com.valmerix.util.CommonUtil;

public final class ContentClickListener4 implements View.OnClickListener {
    public final Content content;
    public final SearchDocumentAdapter2 holder;

    public ContentClickListener4(SearchDocumentAdapter2 myViewHolder, Content cm) {
        this.holder = myViewHolder;
        this.content = cm;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // getType is dereferenced directly, so content needs a non-null type; the match ignores
        // case.
        if (this.content.getType().equalsIgnoreCase("p") || this.content.getType().equalsIgnoreCase("t")) {
            this.holder.analytics.logEvent("SearchScr_contentTab_doc_click", null);
        } else {
            this.holder.analytics.logEvent("SearchScr_contentTab_video_click", null);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("conId", this.content.getConId());
        bundle.putString("contentType", this.content.getType());
        bundle.putString("click_src", this.holder.source);
        // The same source label fills both click_src and click_src_name.
        bundle.putString("click_src_name", this.holder.source);
        // Starts with the video screen and swaps it only for document types, so both targets
        // receive the same extras.
        Intent nav = new Intent(this.holder.activity, ContentDisplayActivity.class);
        if (this.content.getType().equalsIgnoreCase("p") || this.content.getType().equalsIgnoreCase("t")) {
            nav = new Intent(this.holder.activity, DocViewerActivity.class);
        }
        nav.putExtras(bundle);
        this.holder.activity.startActivity(nav);
        CommonUtil.Companion companion = CommonUtil.companion;
        FragmentActivity activity = this.holder.activity;
        String str = this.holder.source;
        companion.getClass();
        // Logged after startActivity, using the same source and type as the extras.
        CommonUtil.Companion.logDocOrVideoView(activity, str, this.content.getType());
    }
}
