/*
 * Sets up MyActivityFragment's weak-topics list with snapping, its weakTopicAdapter and nested
 * scrolling turned off.
 */
package com.valmerix.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

suspend fun MyActivityFragment.topicListSetup() {
    val snapHelper: SnapHelper = androidx.recyclerview.widget.LinearSnapHelper()
    // attachToRecyclerView throws if a fling listener is already set, so repeat calls skip the
    // attach.
    if ((requireBinding().layoutWeakTopics.rvWeakTopics as RecyclerView).getOnFlingListener() == null) {
        snapHelper.attachToRecyclerView(requireBinding().layoutWeakTopics.rvWeakTopics as RecyclerView)
    }
    (requireBinding().layoutWeakTopics.rvWeakTopics as RecyclerView).setAdapter(weakTopicAdapter)
    (requireBinding().layoutWeakTopics.rvWeakTopics as RecyclerView).setNestedScrollingEnabled(false)
}
