package com.valmerix.Course

import android.util.Log
import android.view.View
import com.valmerix.adapter.FaqExpandableAdapter
import com.valmerix.databinding.FragmentMyActivityBinding
import com.valmerix.datamodels.FeedListResponse
import com.valmerix.fragment.DocVideoViewMoreFragment
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.fragment.SaveQuestionDataCoroutine
import com.valmerix.payment.ui.GroupClickListener
import com.valmerix.payment.ui.GroupExpandListener
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.ui.FlashCardActivityNew
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared observer callback; [kind] selects which screen's handler runs for [owner].
 */
class CourseCallback(@JvmField val owner: Any, @JvmField val kind: Int) : (Any?) -> Unit {
    /**
     * The value in kind decides how o and owner are cast. If a kind is paired with the wrong owner
     * or payload type, this throws ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val tabIndex = o as Int?
                val t = owner as SubCourseActivity
                val b = t.getBinding()
                // A null tabIndex fails at the non-null assertion before any tab is selected.
                b.tabLayout.selectTab(t.getBinding().tabLayout.getTabAt(tabIndex!!), true)
            }
            1 -> {
                val responseModel = o as CommonResponse
                val f = owner as DocVideoViewMoreFragment
                val docVideoViewMoreBinding = f.binding!!
                docVideoViewMoreBinding.loadingView.setVisibility(View.GONE)
                // A null or empty list hides the content and shows the empty view. On later pages
                // the new items are appended, because only page 1 clears the previous list.
                if (responseModel.viewedContentList != null && responseModel.viewedContentList.size > 0) {
                    if (f.ratedPage == 1) {
                        f.ratedContentList!!.clear()
                    }
                    f.ratedContentList!!.addAll(responseModel.viewedContentList)
                    val docVideoViewMoreBinding2 = f.binding!!
                    docVideoViewMoreBinding2.recyclerView.setAdapter(f.ratedContentAdapter)
                    f.ratedContentAdapter!!.displayCount = f.ratedContentList!!.size
                    f.ratedContentAdapter!!.notifyDataSetChanged()
                    val docVideoViewMoreBinding3 = f.binding!!
                    docVideoViewMoreBinding3.contentLayout.setVisibility(View.VISIBLE)
                } else {
                    val docVideoViewMoreBinding4 = f.binding!!
                    docVideoViewMoreBinding4.contentLayout.setVisibility(View.GONE)
                    val docVideoViewMoreBinding5 = f.binding!!
                    docVideoViewMoreBinding5.emptyView.setVisibility(View.VISIBLE)
                }
                // This runs after addAll has copied the entries, so ratedContentList keeps them
                // after the response list is emptied.
                responseModel.viewedContentList.clear()
                // The observer is removed after a single delivery, so later posts to
                // ratedContentData do not reach this handler until it is registered again.
                f.getViewModel().ratedContentData.removeObservers(f.getViewLifecycleOwner())
            }
            2 -> {
                val response = o as FeedListResponse
                response.feedList.size
                val fragment = owner as MyActivityFragment
                val list = fragment.allFeedList
                // A loadCount of 0 marks the first delivery, so a fresh load starts from empty
                // lists.
                if (fragment.loadCount == 0) {
                    list!!.clear()
                    fragment.feedList!!.clear()
                }
                // Both counters are incremented before the checks below. From then on loadCount is
                // non-zero, and the page saved further down is the value after this increment.
                fragment.page++
                fragment.loadCount++
                if (fragment.feedList!!.size != 0 && fragment.isRefresh && response.feedList.size != 0) {
                    fragment.feedList!!.clear()
                    list!!.clear()
                    if (fragment.feedList!!.size > 3) {
                        fragment.timelineAdapter!!.displayCount = 3
                        (fragment.getBinding() as FragmentMyActivityBinding).viewMoreLayout.setVisibility(View.VISIBLE)
                        fragment.isViewMoreShown = true
                    } else {
                        fragment.timelineAdapter!!.displayCount = fragment.feedList!!.size
                        (fragment.getBinding() as FragmentMyActivityBinding).viewMoreLayout.setVisibility(View.GONE)
                    }
                    fragment.timelineAdapter!!.notifyDataSetChanged()
                    fragment.isRefresh = false
                }
                // When nothing is shown yet, the whole response is added at once. An empty
                // response leaves the list empty and shows the empty state.
                if (fragment.feedList!!.size == 0) {
                    fragment.feedList!!.addAll(response.feedList)
                    list!!.addAll(response.feedList)
                    if (fragment.feedList!!.size == 0) {
                        fragment.showEmptyState(true)
                    } else if (fragment.feedList!!.size != 0) {
                        fragment.showEmptyState(false)
                        fragment.timelineAdapter!!.notifyDataSetChanged()
                    }
                } else {
                    fragment.showEmptyState(false)
                    // A trailing null entry is the loading placeholder; drop it before appending.
                    if (fragment.feedList!![fragment.feedList!!.size - 1] == null) {
                        fragment.feedList!!.removeAt(fragment.feedList!!.size - 1)
                        fragment.timelineAdapter!!.notifyItemRemoved(fragment.feedList!!.size - 1)
                        fragment.timelineAdapter!!.notifyItemRangeChanged(
                                fragment.feedList!!.size - 1,
                                fragment.feedList!!.size
                        )
                    }
                    // Appends one entry per response item. For example, with startSize 10 and 4
                    // new items, i runs from 11 to 14 and index from 0 to 3.
                    if (response.feedList.size != 0) {
                        val startSize = list!!.size
                        val end = response.feedList.size + startSize
                        var index = 0
                        for (i in startSize + 1..end) {
                            list.add(response.feedList[index])
                            fragment.timelineAdapter!!.notifyItemInserted(fragment.feedList!!.size - 1)
                            index++
                        }
                        // The flag is reset only when items arrived; an empty response leaves
                        // isLoading unchanged.
                        fragment.timelineAdapter!!.isLoading = false
                    }
                }
                val feedList = response.feedList
                val page = fragment.page
                // The save runs on the IO dispatcher to keep it off the main thread. It receives
                // the same feedList and the already incremented page.
                CoroutineScope(Dispatchers.IO).launch(
                        block = SaveQuestionDataCoroutine(feedList, page, fragment, null)
                                as (suspend CoroutineScope.() -> Unit)
                )
                fragment.onFeedLoaded()
                // The observer is removed here for the same reason as for ratedContentData: one
                // delivery per registration.
                fragment.getViewModel().feedData.removeObservers(fragment.getViewLifecycleOwner())
            }
            3 -> {
                // A null list changes nothing on screen. An empty list hides both the FAQ
                // container and its header.
                val orignalCardDetailsArrayList = o as ArrayList<*>?
                if (orignalCardDetailsArrayList != null) {
                    if (orignalCardDetailsArrayList.size != 0) {
                        val fragment = owner as PlansPurchaseFragment
                        val editor = fragment.getViewModel().getDefaultPreferences().edit()
                        // The list is cached as JSON under "FaqList" plus the course id, so each
                        // course has its own entry. apply() writes asynchronously.
                        editor.putString(
                                "FaqList" + fragment.getViewModel().courseId,
                                Gson().toJson(orignalCardDetailsArrayList)
                        ).apply()
                        Log.e("ffff", "__" + orignalCardDetailsArrayList.size)
                        fragment.faqAdapter = FaqExpandableAdapter(
                                orignalCardDetailsArrayList,
                                false,
                                fragment.requireActivity()
                        )
                        val expandableListAdapter2 = fragment.faqAdapter
                        val binding2 = fragment.getBinding()
                        val expandableListView = binding2.faqLayout.faqListView
                        expandableListView.setAdapter(expandableListAdapter2)
                        // More than 6 FAQs shows only the first 6 and sets hasMoreFaqs; for
                        // example, 9 FAQs shows 6. With 6 or fewer, all are shown and the view-all
                        // button is hidden.
                        if (orignalCardDetailsArrayList.size > 6) {
                            fragment.hasMoreFaqs = true
                            expandableListAdapter2?.displayCount = 6
                        } else {
                            fragment.hasMoreFaqs = false
                            expandableListAdapter2?.displayCount = orignalCardDetailsArrayList.size
                            val binding3 = fragment.getBinding()
                            val button = binding3.faqLayout.viewAllButton
                            button.setVisibility(View.GONE)
                        }
                        val adapter = fragment.faqAdapter
                        adapter?.notifyDataSetChanged()
                        val binding4 = fragment.getBinding()
                        binding4.faqLayout.faqContainer.setVisibility(View.VISIBLE)
                        val binding5 = fragment.getBinding()
                        binding5.faqLayout.faqListView.setOnGroupClickListener(GroupClickListener(fragment))
                        val binding6 = fragment.getBinding()
                        binding6.faqLayout.faqListView.setOnGroupExpandListener(GroupExpandListener(fragment))
                    } else {
                        (owner as PlansPurchaseFragment).getBinding().faqLayout.faqContainer.setVisibility(
                                View.GONE
                        )
                        val binding = (owner as PlansPurchaseFragment).getBinding()
                        binding.faqLayout.faqHeader.setVisibility(View.GONE)
                    }
                }
            }

            else -> {
                // Every kind not listed above expects a Boolean: true shows the progress indicator
                // and false hides it. A null payload fails the cast.
                if (o as Boolean) {
                    (owner as FlashCardActivityNew).showProgress()
                } else {
                    (owner as FlashCardActivityNew).hideProgress()
                }
            }
        }
    }
}
