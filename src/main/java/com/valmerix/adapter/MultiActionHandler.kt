/*
 * Serves as one ItemClickCallback for three screens, choosing by mode how to cast target and
 * argument and what to open. apply separately runs a cleanup over an SQLite events table. Because
 * target and argument are untyped, pairing a mode with the wrong objects fails with a
 * ClassCastException when it is used. Out-of-range positions are ignored with no action.
 */
package com.valmerix.adapter

import android.database.sqlite.SQLiteDatabase
import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.ChatList
import com.valmerix.datamodels.Course
import com.valmerix.fragment.HeaderPlannerFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import java.util.ArrayList

class MultiActionHandler(
    val mode: Int,
    val target: Any,
    val argument: Any
) : ItemClickCallback {
    /**
     * Header planner shortcut: mode 1, with the fragment as target and the subject list as
     * argument.
     */
    constructor(list: ArrayList<*>, fragment: HeaderPlannerFragment) : this(1, fragment, list)

    /**
     * Runs the argument as a SQL statement, then counts rows with 16 or more attempts per
     * transport_name and records each count as dropped for MAX_RETRIES_REACHED. Only after that
     * does it delete those rows, so the counts match the rows removed. Returns null.
     */
    fun apply(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val eventStore = target as com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
        val MAX_RETRIES = argument as String
        database.compileStatement(MAX_RETRIES).execute()
        database.rawQuery(
            "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
            null
        ).use{ cursor ->
            while (cursor.moveToNext()) {
                val count = cursor.getInt(0)
                val transportName = cursor.getString(1)
                eventStore.recordLogEventDropped(
                    count.toLong(),
                    com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.MAX_RETRIES_REACHED,
                    transportName
                )
            }
        }
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
        return null
    }

    override fun onItemClick(position: Int, view: View?) {
        when (mode) {
            0 -> {
                // Mode 0 logs the click and opens the profile of the tapped chat entry's user.
                val adapter = target as FeedAdapter
                val mList = argument as ArrayList<ChatList>
                if(position > -1 && position < mList.size) {
                    adapter.analytics.logEvent("feed_leaderboard_click",null)
                    NavigationUtil.openUserProfile(adapter.activity, mList[position].userId)
                }
            }

            1 -> {
                val fragment = target as HeaderPlannerFragment
                val subjectList = argument as ArrayList<String?>
                // subjectList holds pairs side by side: position p reads entries 2p and 2p+1. So
                // position 1 uses indices 2 and 3 and needs at least 4 entries.
                if (position > -1 && 2 * position + 1 < subjectList.size) {
                    fragment.analytics!!.logEvent("LearnScr_headerPlanner_empty_course",null)
                    NavigationUtil.openCourse(fragment.activity!!, subjectList[2 * position] as String, subjectList[2 * position + 1] as String)
                }
            }

            else -> {
                val fragment = target as LearnFragmentNew
                val partnerCourses = argument as ArrayList<Course>
                // Without a network only the no-internet dialog appears, even for an out-of-range
                // position.
                if (!CommonUtil.isNetworkAvailable(fragment.requireActivity())) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(fragment.requireActivity())
                } else if (position > -1 && position < partnerCourses.size) {
                    fragment.viewModel.firebaseAnalytics.logEvent("LearnScr_PartnerCourses_Click",null)
                    val partnerCourse = partnerCourses[position]
                    // Passes -1 and the course's id, image, title and isInfinity flag to the
                    // course details screen.
                    NavigationUtil.openCourseDetails(
                        -1,
                        fragment.requireActivity(),
                        partnerCourse.courseId,
                        partnerCourse.image,
                        partnerCourse.title,
                        partnerCourse.isInfinity
                    )
                }
            }
        }
    }
}
