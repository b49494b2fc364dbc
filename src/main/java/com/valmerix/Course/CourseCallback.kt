package com.valmerix.Course

import com.valmerix.customViews.CustomProgressDialog
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.fragment.saveQuestionData
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.ui.FlashCardActivityNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared observer callback; [kind] selects which screen's handler runs for [owner].
 */
class CourseCallback(@JvmField val owner: Any, @JvmField val kind: Int) : (Any?) -> Unit {
    /**
     * Kind 2 is the "my activity" timeline page (MyActivityFragment); every other kind the flash-card
     * progress flag (FlashCardActivityNew): the kinds its callers construct.
     * The value in kind decides how o and owner are cast. If a kind is paired with the wrong owner
     * or payload type, this throws ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            2 -> {
                val response = o as CommonResponse
                val fragment = owner as MyActivityFragment
                val list = fragment.allTimelineItems
                // A pageNumber of 0 marks the first delivery, so a fresh load starts from empty
                // lists.
                if (fragment.pageNumber == 0) {
                    list.clear()
                    fragment.timelineItems.clear()
                }
                // The page is incremented before the checks below, and the page saved further
                // down is the value after this increment.
                fragment.pageNumber++
                // When nothing is shown yet, the whole response is added at once. An empty
                // response leaves the list empty and shows the empty state.
                if (fragment.timelineItems.size == 0) {
                    fragment.timelineItems.addAll(response.list)
                    list.addAll(response.list)
                    if (fragment.timelineItems.size == 0) {
                        fragment.setTimelineEmptyState(true)
                    } else if (fragment.timelineItems.size != 0) {
                        fragment.setTimelineEmptyState(false)
                        fragment.timelineAdapter.notifyDataSetChanged()
                    }
                } else {
                    fragment.setTimelineEmptyState(false)
                    // Appends one entry per response item. For example, with startSize 10 and 4
                    // new items, i runs from 11 to 14 and index from 0 to 3.
                    if (response.list.size != 0) {
                        val startSize = list.size
                        val end = response.list.size + startSize
                        var index = 0
                        for (i in startSize + 1..end) {
                            list.add(response.list[index])
                            fragment.timelineItems.add(response.list[index])
                            fragment.timelineAdapter.notifyItemInserted(fragment.timelineItems.size - 1)
                            index++
                        }
                    }
                }
                val feedList = response.list
                val page = fragment.pageNumber
                // The save runs on the IO dispatcher to keep it off the main thread. It receives
                // the same list and the already incremented page.
                CoroutineScope(Dispatchers.IO).launch { saveQuestionData(feedList, page, fragment) }
                fragment.updateTimeline()
                // The observer is removed here: one delivery per registration.
                fragment.getActivityViewModel().userActivity.removeObservers(fragment.getViewLifecycleOwner())
            }

            else -> {
                // Every kind not listed above expects a Boolean: true shows the progress indicator
                // and false hides it. A null payload fails the cast.
                if (o as Boolean) {
                    CustomProgressDialog.showProgressDialog(owner as FlashCardActivityNew)
                } else {
                    CustomProgressDialog.dismiss()
                }
            }
        }
    }
}
