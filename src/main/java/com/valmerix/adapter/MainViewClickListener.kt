/*
 * Forwards a click to the holder's mainView; the holder must be a FeedItemViewHolder.
 */
package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

public class MainViewClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        (holder as FeedAdapter.FeedItemViewHolder).mainView.performClick()
    }
}
