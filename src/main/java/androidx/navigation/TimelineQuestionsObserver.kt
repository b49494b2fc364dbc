/*
 * Fills MyActivityFragment's timeline from the questions list its view model emits, then stops
 * listening by removing the observers the fragment's view lifecycle owner holds on questions, so
 * only the first emission is handled. The same items go into both the full list and the shown list
 * before the adapter refreshes.
 */
package androidx.navigation

import androidx.lifecycle.Observer
import com.valmerix.datamodels.FeedItem
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.viewmodels.TimelineViewModel

/**
 * The app's merged observer, kind picked by [kind]:
 * 1: MyActivityFragment's cached timeline questions (from [TimelineViewModel.loadQuestions]) fill the
 * timeline once; the observer is then removed.
 */
class TimelineQuestionsObserver(private val kind: Int, private val target: Any, private val source: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as ArrayList<FeedItem>?
                val fragment = target as MyActivityFragment
                // A null list and an empty one both show the empty state and leave the earlier
                // items in place.
                if (items != null && items.isNotEmpty()) {
                    fragment.allTimelineItems.clear()
                    fragment.allTimelineItems.addAll(items)
                    // The shown list is refilled separately from the full list so later filtering
                    // can start from all items.
                    fragment.timelineItems.clear()
                    fragment.timelineItems.addAll(items)
                    fragment.timelineAdapter.notifyDataSetChanged()
                    fragment.updateTimeline()
                } else {
                    fragment.setTimelineEmptyState(true)
                }
                (source as TimelineViewModel).questions.removeObservers(fragment.viewLifecycleOwner)
            }
        }
    }
}
