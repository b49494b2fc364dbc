/*
 * Builds the weak-tests carousel on the saved-list screen from one TopicAnalysis emission. Weak
 * tests are kept only if their level is at least 4 and their id is not in the JSON string list
 * stored under PRACTICE_UNIQUE_LIST. Kept tests and all weak topics are tagged and appended to the
 * caller's results list, which also backs the adapter, so one list is shared between observer and
 * adapter. The stub layout and adapter are created on the first emission with a kept test; later
 * ones only refresh the adapter.
 */
package com.valmerix.activity

import android.content.SharedPreferences
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapter.WeakTopicAdapter
import com.valmerix.databinding.PaymentFailureBinding
import com.valmerix.datamodels.TopicAnalysis
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * results is owned by the caller and is appended to, never cleared, so every emission adds to what
 * is already there.
 */
class IncorrectQuesObserver(
    val activity: MySavedListActivity,
    val results: ArrayList<TopicAnalysis.WeakTopic?>
) :
    Observer<TopicAnalysis> {
    /**
     * The subscription is not stored, so this observer cannot cancel the stream itself.
     */
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(weakTopicAndTest: TopicAnalysis) {
        val settings: SharedPreferences = activity.defaultPreferences
        val gson = Gson()
        val arrData = ArrayList<TopicAnalysis.WeakTopic>()
        // A missing key yields an empty list, so every test with a level of at least 4 is kept.
        val editor: String? = settings.getString("PRACTICE_UNIQUE_LIST", null)
        val seenType = object : TypeToken<List<String>>() {}.type
        val listFromPref: List<String?> =
            if (editor != null) gson.fromJson<List<String?>>(editor, seenType) else listOf<String>()

        // Only tests at level 4 or above that were not practised yet are offered
        for (data in weakTopicAndTest.weakTests) {
            // For example, a test with level 5 and id 12 is dropped when the stored list holds
            // "12"; level 3 is always dropped. Ids are compared as strings.
            if ((data.level >= 4) && !listFromPref.contains(data.id.toString())) arrData.add(
                data
            )
        }
        // Tests are added before topics, so they come first in the shared list.
        for (data in arrData) {
            data.type = "TEST"
            results.add(data)
        }

        // Topics are added even when no test survives the filter, but the carousel is then neither
        // built nor refreshed.
        for (data in weakTopicAndTest.weakTopics) {
            data.type = "TOPIC"
            results.add(data)
        }

        if (arrData.size > 0) {
            // The stub is inflated only once; a non-null binding means it is already in the
            // layout.
            if (activity.contentBinding == null) {
                activity.contentBinding = PaymentFailureBinding.bindWeakTests(activity.binding.llWeakTestWise.inflate())
            }
            // The adapter receives results itself, so items appended by later emissions appear
            // after notifyDataSetChanged.
            if (activity.listAdapter == null) {
                activity.listAdapter = WeakTopicAdapter(activity, results, 3)
                // PagerSnapHelper makes the horizontal list settle on one card per swipe.
                val snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(if (activity.contentBinding != null) activity.contentBinding!!.contentView as RecyclerView else null)
                if (activity.contentBinding != null) {
                    (activity.contentBinding!!.contentView as RecyclerView).adapter =
                        activity.listAdapter
                }
                if (activity.contentBinding != null) (activity.contentBinding!!.contentView as RecyclerView).isNestedScrollingEnabled =
                    false
                if (activity.contentBinding != null) (activity.contentBinding!!
                    .contentView as RecyclerView).addOnItemTouchListener(SwipeInterceptListener())
            } else {
                activity.listAdapter!!.notifyDataSetChanged()
            }
            activity.firebaseAnalytics
                .logEvent("MySavedlist_prac_incrct_ques_view", null)
        }
    }

    /**
     * Errors and completion are ignored, so a failed request leaves the screen unchanged.
     */
    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
