package com.valmerix.adapter;

import android.view.View;

import com.valmerix.datamodels.Content;

/**
 * Opens a content card of ContentAdapter2: the same navigation as ContentClickListener.
 */
public final class ContentCardClickListener implements View.OnClickListener {
    private final ContentClickListener target;

    public ContentCardClickListener(ContentAdapter2 adapter, Content content) {
        this.target = new ContentClickListener(adapter, content);
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
