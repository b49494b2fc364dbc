/*
 * Toggles a feed item's answer text between expanded and collapsed each time it is tapped, using
 * answerUserHidden to remember the current state. Expanding animates maxLines to 100 over 100 ms
 * and hides seeMore2Text. Collapsing animates it back to 8 and resets the label to
 * view_more_small.
 */
package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.StringRes

public class ToggleExpandTextAltListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val feedHolder = holder as FeedAdapter.FeedItemViewHolder
        // Here answerUserHidden being false means the text is currently collapsed, so this branch
        // expands it.
        if (!feedHolder.answerUserHidden) {
            feedHolder.answerUserHidden = true
            android.animation.ObjectAnimator.ofInt(feedHolder.answerText, "maxLines", *intArrayOf(100)).setDuration(100L).start()
            feedHolder.seeMore2Text.setVisibility(View.GONE)
        } else {
            feedHolder.answerUserHidden = false
            android.animation.ObjectAnimator.ofInt(feedHolder.answerText, "maxLines", *intArrayOf(8)).setDuration(100L).start()
            feedHolder.seeMore2Text.setText(StringRes.view_more_small)
        }
    }
}
