/*
 * Inflates the feed sheet, titles it by the filter, and lists the passed items in a vertical
 * RecyclerView through TimelineAdapter, using the cached user's name.
 */
package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmerix.R
import com.valmerix.adapter.TimelineAdapter
import com.valmerix.datamodels.FeedItem
import com.valmerix.util.UserCacheManager

/**
 * The profile's activity timeline in full, in a bottom sheet: the items MyActivityFragment passes
 * (already filtered to questionType: "" for all, "question", "answer" or "upvoted").
 */
class ChatFeedFragment(
    private val userId: String,
    private val joiningDate: String,
    private val questionType: String,
    private val items: ArrayList<FeedItem>,
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.profile_chat_feed, container, false)
        // An empty filter shows "My activity". Otherwise, the filter's first letter is
        // upper-cased, so "answer" becomes "Answer".
        root.findViewById<TextView>(R.id.tvFeedTitle).text =
            if (questionType.isEmpty()) "My activity" else questionType.replaceFirstChar { it.uppercase() }
        val recycler = root.findViewById<RecyclerView>(R.id.rvFeed)
        recycler.layoutManager = LinearLayoutManager(requireActivity())
        // Falls back to an empty name when the cache holds no user data.
        val userName = UserCacheManager(requireActivity()).getUserData()?.getName() ?: ""
        val adapter = TimelineAdapter(requireActivity(), items, recycler, userId, userName, true)
        // The count is set to the whole list, so every passed item is shown.
        adapter.itemCount = items.size
        recycler.adapter = adapter
        return root
    }
}
