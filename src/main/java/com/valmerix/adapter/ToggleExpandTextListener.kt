/*
 * Toggles a feed item's question text between expanded and collapsed each time it is tapped, using
 * questionUserHidden to remember the current state. Expanding animates maxLines to 100 over 100 ms
 * and hides seeMoreText. Collapsing animates it back to 8 and resets the label to view_more_small.
 */
package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.StringRes

public class ToggleExpandTextListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val feedHolder = holder as FeedAdapter.FeedItemViewHolder
        // Here questionUserHidden being false means the text is currently collapsed, so this
        // branch expands it.
        if (!feedHolder.questionUserHidden) {
            feedHolder.questionUserHidden = true
            android.animation.ObjectAnimator.ofInt(feedHolder.questionText, "maxLines", *intArrayOf(100)).setDuration(100L).start()
            feedHolder.seeMoreText.setVisibility(View.GONE)
        } else {
            feedHolder.questionUserHidden = false
            android.animation.ObjectAnimator.ofInt(feedHolder.questionText, "maxLines", *intArrayOf(8)).setDuration(100L).start()
            feedHolder.seeMoreText.setText(StringRes.view_more_small)
        }
    }
}
