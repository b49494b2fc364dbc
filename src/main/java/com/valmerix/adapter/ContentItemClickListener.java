/*
 * Handles a click on one video timeline row. It marks that row's VideoParts bold after clearing
 * every other part, asks the adapter to redraw the highlights, and then reports the row's position
 * and layout view to the adapter's callback.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.contentLearn.model.VideoParts;

public final class ContentItemClickListener implements View.OnClickListener {
    public final VideoTimelineAdapter adapter;
    public final VideoParts item;
    public final VideoTimelineAdapter.VideoTimelineViewHolder holder;
    public final int position;

    public ContentItemClickListener(VideoTimelineAdapter videoTimelineAdapter, VideoParts videoParts, VideoTimelineAdapter.VideoTimelineViewHolder videoTimelineViewHolder, int i) {
        this.adapter = videoTimelineAdapter;
        this.item = videoParts;
        this.holder = videoTimelineViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Clearing every item first leaves only this item bold once the click is handled.
        for (VideoParts videoParts : this.adapter.items) {
            videoParts.setBold(false);
        }
        this.item.setBold(true);
        this.adapter.updateHighlight();
        // position is the value captured when this listener was created.
        this.adapter.callback.onItemClick(this.position, this.holder.binding.itemLayout);
    }
}
