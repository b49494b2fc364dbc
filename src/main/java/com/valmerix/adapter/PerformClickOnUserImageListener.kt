package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tap on a feed item's user row acts as a tap on the user's picture (opens the profile). */
class PerformClickOnUserImageListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        (holder as FeedAdapter.FeedItemViewHolder).ivUserImage.performClick()
    }
}
