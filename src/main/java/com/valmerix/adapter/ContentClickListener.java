/*
 * Handles a tap on a content row for two adapters. Built with a ContentAdapter6 and a position, it
 * only forwards that position to the adapter's listener. Built with a ContentAdapter2 and a
 * Content, it logs an analytics event and then opens the content by its type.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.datamodels.Content;
import com.valmerix.util.NavigationUtil;
import com.valmerix.utilsk.FlashCardNavKt;

public final class ContentClickListener implements View.OnClickListener {
    public final ContentAdapter2 adapter;
    public final Content content;
    public final ContentAdapter6 adapter6;
    public final int position;

    /**
     * On the content-row path, adapter6 stays null and position is -1, so onClick takes the
     * ContentAdapter2 branch.
     */
    public ContentClickListener(ContentAdapter2 adapter, Content content) {
        this.adapter = adapter;
        this.content = content;
        this.adapter6 = null;
        this.position = -1;
    }

    public ContentClickListener(ContentAdapter6 adapter, int position) {
        this.adapter = null;
        this.content = null;
        this.adapter6 = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter6 check has to come first. On that path adapter and content are null, and the
        // code below would dereference them.
        if (this.adapter6 != null) {
            adapter6.listener.onItemClick(position, view);
            return;
        }
        // The event name depends on whether the adapter is showing recommended search results.
        if (this.adapter.isRecommended) {
            this.adapter.analytics.logEvent("StudyScr_search_result_click", null);
        } else {
            this.adapter.analytics.logEvent("StudyScr_content_click", null);
        }
        // Type "f" opens a flash card. Otherwise contentType 1 opens a viewer, where type "t" or
        // "p" in any case goes to DocViewerActivity and anything else goes to
        // ContentDisplayActivity. Any other contentType opens a quiz by its quiz id and guid.
        if (this.content.getType() != null && this.content.getType().equals("f")) {
            FlashCardNavKt.openFlashCard(this.adapter.context, String.valueOf(this.content.getConId()), this.content.getBaseCourseId());
        } else if (this.content.getContentType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putLong("conId", this.content.getConId());
            bundle.putString("contentType", this.content.getType());
            Intent intent = (this.content.getType().equalsIgnoreCase("t") || this.content.getType().equalsIgnoreCase("p")) ? new Intent(this.adapter.context, DocViewerActivity.class) : new Intent(this.adapter.context, ContentDisplayActivity.class);
            intent.putExtras(bundle);
            this.adapter.context.startActivity(intent);
        } else {
            NavigationUtil.openQuiz(this.adapter.context, String.valueOf(this.content.getQuizId()), this.content.getGuid(), "-1");
        }
    }
}
