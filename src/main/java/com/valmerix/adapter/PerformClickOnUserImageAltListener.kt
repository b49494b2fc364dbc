package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tap on "uploaded by" acts as a tap on the uploader's picture (opens the profile). */
class PerformClickOnUserImageAltListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        (holder as FeedAdapter.FeedItemViewHolder).ivUserImage.performClick()
    }
}
