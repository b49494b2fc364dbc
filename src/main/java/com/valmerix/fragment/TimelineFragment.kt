/*
 * Shows a bottom sheet with a vertical list of feed items. onCreateView binds the layout's views
 * into a ScrollContentBinding, builds a TimelineAdapter over timelineList and then calls
 * refreshTimeline. timelineList is the very list object passed to the constructor, while
 * allTimelineItems keeps its own copy of the starting items and is the source that refreshTimeline
 * and filterItems read. refreshTimeline needs both binding and timelineAdapter to be set, so it
 * can only run once onCreateView has assigned them.
 */
package com.valmerix.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.adapter.TimelineAdapter
import com.valmerix.databinding.ScrollContentBinding
import com.valmerix.datamodels.FeedItem
import com.valmerix.util.UserCacheManager
import com.valmerix.util.WrapContentLinearLayoutManager
import com.valmerix.viewmodels.MyActivityViewModel
import com.google.firebase.analytics.FirebaseAnalytics

class TimelineFragment(
    user_id: String,
    joing_date: String,
    source: String?,
    timeLineListData: ArrayList<FeedItem>
) : HiltBottomSheetBase2() {
    var binding: ScrollContentBinding? = null
    var userCacheManager: UserCacheManager?=null


    var pendingCount = 0
    var timelineAdapter: TimelineAdapter? = null
    var isFirstLoad = false
    var isUpvoting = false
    var isFiltering = false

    var userId: String = user_id
    val viewModel: MyActivityViewModel by viewModels()

    /**
     * Holds the caller's ArrayList itself, not a copy, so every clear and add in this class also
     * changes the caller's list, and it is the same list the adapter displays.
     */
    var timelineList: ArrayList<FeedItem> = timeLineListData
    var allTimelineItems = ArrayList<FeedItem>()
    /**
     * Statuses assigned by refreshTimeline, each recorded at most once.
     */
    private val appliedFilters = ArrayList<String>()

    /**
     * Copies the starting items so they survive timelineList.clear() in refreshTimeline, which
     * rebuilds timelineList from this copy.
     */
    init {
        allTimelineItems.addAll(timeLineListData)
    }

    /**
     * Keeps the first occurrence of each item in its original order, judged by FeedItem's equals;
     * for example [A, B, A] becomes [A, B]. The list is rewritten in place, so the adapter, which
     * holds the same list, sees the change.
     */
    fun removeDuplicateItems() {
        val uniqueItems = ArrayList<FeedItem>()

        for (feedItem in timelineList) {
            if (!uniqueItems.contains(feedItem)) {
                uniqueItems.add(feedItem)
            }
        }

        timelineList.clear()
        timelineList.addAll(uniqueItems)
    }

    /**
     * Returns a new list and leaves timelineList and the adapter untouched. Items with empty or
     * null text never match. An empty query matches every item that has text. A query such as
     * "ask" matches "Asked today" because case is ignored.
     */
    fun filterItems(text: String): ArrayList<FeedItem> {
        val filteredItems = ArrayList<FeedItem>()
        allTimelineItems.forEach {
            if (!TextUtils.isEmpty(it.text) && it.text.contains(text, ignoreCase = true)) {
                filteredItems.add(it)
            }
        }
        return filteredItems
    }

    fun refreshTimeline() {
        // An empty list skips tagging and the adapter refresh entirely, even though
        // allTimelineItems starts with the same contents.
        if (timelineList.size == 0) return
        // Tag untagged items by their type and reveal the tabs that have content
        allTimelineItems.forEach { item ->
            if (item.itemType != 0 && TextUtils.isEmpty(item.text)) {
                // Only items with a non-zero type and no text are tagged: 18 becomes "question",
                // 22 becomes "upvoted" and 20 becomes "answer". Any other type is left as it is.
                when (item.itemType) {
                    18 -> {
                        item.setStatus("question")
                        if (!appliedFilters.contains("question"))
                            appliedFilters.add("question")
                    }

                    22 -> {
                        item.setStatus("upvoted")
                        // binding must be set here, so tagging a type 22 or type 20 item throws if
                        // this runs before onCreateView or after onDestroyView.
                        binding!!.subtitleText.visibility = View.VISIBLE
                        binding!!.footerText.visibility = View.VISIBLE
                        if (!appliedFilters.contains("upvoted"))
                            appliedFilters.add("upvoted")
                    }

                    20 -> {
                        item.setStatus("answer")
                        binding!!.subtitleText.visibility = View.VISIBLE
                        binding!!.titleText.visibility = View.VISIBLE
                        if (!appliedFilters.contains("answer"))
                            appliedFilters.add("answer")
                    }
                }
            }
        }

        // The adapter is notified of the empty list first, then the list is refilled from
        // allTimelineItems and deduplicated.
        timelineList.clear()
        timelineAdapter!!.notifyDataSetChanged()

        timelineList.addAll(allTimelineItems)
        removeDuplicateItems()
        // The adapter keeps its own itemCount, so it is reset to the deduplicated size before
        // notifying; for example, five items with one repeat give a count of 4.
        timelineAdapter!!.itemCount = timelineList.size
        timelineAdapter!!.notifyDataSetChanged()

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutRes.fragment_question_bottom_sheet, container, false)
        // Bind the required child views; the last looked-up id is reported if one is missing
        var viewId = IdRes.llHeader
        // viewId always holds the last id looked up, so when any lookup returns null the thrown
        // message names the view that is missing.
        val inflatedBinding = run bind@{
            // This view and tvQuestions are only checked for presence and are not passed into the
            // binding.
            if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, viewId) as LinearLayout? == null) return@bind null
            viewId = IdRes.pbLoader
            val pbLoader = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, viewId) as ProgressBar? ?: return@bind null
            viewId = IdRes.rvQuestion
            val rvQuestion = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, viewId) as RecyclerView? ?: return@bind null
            viewId = IdRes.tvAnswered
            val tvAnswered = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, viewId) as TextView? ?: return@bind null
            viewId = IdRes.tvAsked
            val tvAsked = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, viewId) as TextView? ?: return@bind null
            viewId = IdRes.tvQuestionViewMore
            val tvQuestionViewMore = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, viewId) as TextView? ?: return@bind null
            viewId = IdRes.tvQuestions
            if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, viewId) as TextView? == null) return@bind null
            viewId = IdRes.tvUpVoted
            val tvUpVoted = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, viewId) as TextView? ?: return@bind null
            // The inflated root must be a NestedScrollView, otherwise this cast throws.
            ScrollContentBinding(
                view as NestedScrollView,
                pbLoader,
                rvQuestion,
                tvAnswered,
                tvAsked,
                tvQuestionViewMore,
                tvUpVoted,
                0
            )
        }
        binding = inflatedBinding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        userCacheManager = UserCacheManager(requireActivity())

        FirebaseAnalytics.getInstance(requireActivity())
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())

        userCacheManager!!.hasItems()

        (binding!!.bodyLayout as RecyclerView).layoutManager = WrapContentLinearLayoutManager(RecyclerView.VERTICAL)

        // Falls back to a fixed display name when the cache has no user data.
        val aidRight = if (userCacheManager!!.getUserData() == null) "ValmeRix User" else userCacheManager!!.getUserData()!!.name

        // Deduplicates before the adapter is built so that its initial itemCount matches the list
        // it shows.
        removeDuplicateItems()
        timelineAdapter =
            TimelineAdapter(activity, timelineList, binding!!.bodyLayout as RecyclerView, userId, aidRight, false).apply {
                this.itemCount = timelineList.size
            }

        (binding!!.bodyLayout as RecyclerView).adapter = timelineAdapter


        // Runs only after the adapter is assigned, because refreshTimeline dereferences
        // timelineAdapter.
        refreshTimeline()


        binding!!.bodyText.setOnClickListener {
        }

        binding!!.subtitleText.setOnClickListener {
        }

        binding!!.titleText.setOnClickListener {
        }

        binding!!.footerText.setOnClickListener {
        }
        return binding!!.rootLayout as NestedScrollView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed. A new binding is created on the
        // next onCreateView.
        binding = null
    }

}
