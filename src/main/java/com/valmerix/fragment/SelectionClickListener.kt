/*
 * Serves as an item-click callback in two modes chosen by kind, and also as a critical section for
 * a synchronization guard. Kind 0 treats owner as a RecommendationsResolver and opens the clicked
 * recommended test. Any other kind treats owner as a PlansPurchaseFragment, stores the clicked
 * course in default preferences, opens PracticeReviseActivity and dismisses the bottom sheet
 * passed as argument. What owner and argument must be depends on kind and on which interface is
 * called.
 */
package com.valmerix.fragment

import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import android.view.View
import com.valmerix.activity.PracticeReviseActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.RecommendationsResponse
import com.valmerix.datamodels.Test
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.util.NavigationUtil
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectionClickListener(
    val kind: Int,
    val owner: Any,
    val argument: Any
) : ItemClickCallback, SynchronizationGuard.CriticalSection<Any?> {
    /**
     * Casts owner to the uploader and argument to a batch of persisted events, hands that batch to
     * the store's recordSuccess, and returns null.
     */
    override fun execute(): Any? {
        // The uploader's event store is private in the library: read by reflection.
        val eventStore = com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader::class.java
            .getDeclaredField("eventStore").apply { isAccessible = true }.get(owner)
        (eventStore as com.google.android.datatransport.runtime.scheduling.persistence.EventStore)
            .recordSuccess(argument as Iterable<com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent>)
        return null
    }

    override fun onItemClick(position: Int, v: View?) {
        when (kind) {
            0 -> {
                with(owner as RecommendationsResolver) {
                    recommendationsFragment.analytics.logEvent("LearnScr_headerTestScr_popular_click", null)
                    val data = argument as RecommendationsResponse
                    // Nothing opens when the test list is empty or position is -1.
                    if (data.getTests().isNotEmpty()&&position!=-1) {
                        val test = data.getTests()[position] as Test
                        NavigationUtil.openTest(
                            recommendationsFragment.activity,
                            test.getTestId(),
                            "", test.getTestName()
                        )
                    }
                }
            }
            else -> {
                val currentTime = SystemClock.elapsedRealtime()
                with(owner as PlansPurchaseFragment) {
                    // Clicks closer than 1000 ms to the previous one are ignored, and timestamp is
                    // updated even for ignored clicks. Example: clicks at 5000, 5600 and 6500 ms;
                    // 5600 is dropped (600 ms gap) and 6500 is also dropped (900 ms after 5600),
                    // so steady rapid tapping keeps the action blocked.
                    if (currentTime - timestamp > 1000) {
                        val editor: SharedPreferences.Editor =
                            getDefaultPreferences().edit()
                        // Id, name and image are each written through a separate editor with its
                        // own asynchronous apply.
                        editor.putString("practiceReviseCourseId", courseList!![position].getCourseIdString()).apply()

                        val editor1: SharedPreferences.Editor =
                            getDefaultPreferences().edit()
                        editor1.putString("practiceReviseCourseName", courseList!![position].courseName).apply()

                        val editor2: SharedPreferences.Editor =
                            getDefaultPreferences().edit()
                        editor2.putString("practiceReviseCourseImage", courseList!![position].image).apply()

                        // The activity receives the course id and name as extras, besides the
                        // copies kept in preferences.
                        val intent = Intent(requireActivity(), PracticeReviseActivity::class.java)
                        intent.putExtra("courseId", courseList!![position].getCourseIdString())
                        intent.putExtra("courseName", courseList!![position].courseName)
                        startActivity(intent)
                        (argument as BottomSheetDialog).dismiss()
                    }
                    timestamp = currentTime
                }
            }
        }
    }
}
