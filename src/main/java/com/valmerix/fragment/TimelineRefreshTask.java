/*
 * Started on a new thread by TimelineFragment2.loadTimeline during a refresh. That thread only
 * posts a Runnable to the fragment's handler, which calls notifyDataSetChanged on the adapter when
 * one exists.
 */
package com.valmerix.fragment;

import androidx.recyclerview.widget.RecyclerView;

public class TimelineRefreshTask implements Runnable {
    public final TimelineFragment2 timelineFragment;

    public TimelineRefreshTask(TimelineFragment2 timelineFragment) {
        this.timelineFragment = timelineFragment;
    }

    @Override
    public void run() {
        timelineFragment.handler.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = timelineFragment.adapter;
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        });
    }
}
