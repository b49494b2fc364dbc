package com.valmerix.adapter;

import android.view.View;

/** A tap on a chapter title: hands its position to the adapter's listener. */
public final class ChapterTitleClickListener implements View.OnClickListener {
    public final ChapterTitleAdapter adapter;
    public final int position;

    public ChapterTitleClickListener(ChapterTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(position, view);
    }
}
