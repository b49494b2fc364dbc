package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tap on a question's text acts as a tap on its card (opens the question). */
class QuestionClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        (holder as FeedAdapter.FeedItemViewHolder).forumCard.performClick()
    }
}
