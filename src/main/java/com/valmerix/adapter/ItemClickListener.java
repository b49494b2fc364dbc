/*
 * Forwards a row click to ChapterTitleAdapter's listener, passing the clicked view and the
 * position that was fixed when this listener was built.
 */
package com.valmerix.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final ChapterTitleAdapter owner;
    public final int position;

    public ItemClickListener(ChapterTitleAdapter chapterTitleAdapter, int i) {
        owner = chapterTitleAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onItemClick(position, view);
    }
}
