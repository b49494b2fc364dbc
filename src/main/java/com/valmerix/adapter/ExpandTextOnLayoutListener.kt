/*
 * Runs after a layout pass of a feed item's question text and collapses long questions. Only while
 * questionUserVisible is set, it clears the flag and checks the line count. Text longer than 10
 * lines shows seeMoreText and is clipped to 8 lines.
 */
package com.valmerix.adapter

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

public class ExpandTextOnLayoutListener(private val holder: RecyclerView.ViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val feedHolder = holder as FeedAdapter.FeedItemViewHolder
        if (feedHolder.questionUserVisible) {
            feedHolder.questionUserVisible = false
            if (feedHolder.questionText.lineCount > 10) {
                feedHolder.seeMoreText.setVisibility(View.VISIBLE)
                // A duration of 0 makes the clip immediate, so no animation of the collapse is
                // seen.
                android.animation.ObjectAnimator.ofInt(feedHolder.questionText, "maxLines", *intArrayOf(8)).setDuration(0L).start()
            } else {
                feedHolder.seeMoreText.setVisibility(View.GONE)
            }
        }
        // The listener removes itself even when the flag was clear, so each registration fires
        // once.
        feedHolder.questionText.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
