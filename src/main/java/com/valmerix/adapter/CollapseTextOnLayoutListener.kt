/*
 * Runs after a layout pass of a feed item's answer text and collapses long answers. Only while
 * answerUserVisible is set, it clears the flag and checks the line count. Text longer than 10
 * lines shows seeMore2Text and is clipped to 8 lines.
 */
package com.valmerix.adapter

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

public class CollapseTextOnLayoutListener(private val holder: RecyclerView.ViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val feedHolder = holder as FeedAdapter.FeedItemViewHolder
        if (feedHolder.answerUserVisible) {
            feedHolder.answerUserVisible = false
            if (feedHolder.answerText.lineCount > 10) {
                feedHolder.seeMore2Text.setVisibility(View.VISIBLE)
                // A duration of 0 makes the clip immediate, so no animation of the collapse is
                // seen.
                android.animation.ObjectAnimator.ofInt(feedHolder.answerText, "maxLines", *intArrayOf(8)).setDuration(0L).start()
            } else {
                feedHolder.seeMore2Text.setVisibility(View.GONE)
            }
        }
        // The listener removes itself even when the flag was clear, so each registration fires
        // once.
        feedHolder.answerText.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
