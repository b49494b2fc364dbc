package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tap on a feed item's view row acts as a tap on its card (opens the content). */
class PerformClickOnCardListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        (holder as FeedAdapter.FeedItemViewHolder).mCardView.performClick()
    }
}
