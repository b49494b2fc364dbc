/*
 * Opens SubCourseActivity for a tapped planner header course, passing that row's ids, title, dates
 * and flags as intent extras.
 */
package com.valmerix.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.Course.SubCourseActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.valmerix.util.CommonUtil

class HeaderCourseClickListener(private val courses: ArrayList<CoursePlannerHeaderModel>?,private val headerAdapter: CoursePlannerHeaderAdapter):ItemClickCallback {
        override fun onItemClick(position: Int, view: View?) {
            // Positions outside the list, such as -1, do nothing. The list, analytics and
            // cacheManager must be non-null or !! throws.
            if (position > -1 && position < courses!!.size) {
                headerAdapter.analytics!!.logEvent("LearnScr_headerPlanner_chapter", null)
                val bundle = Bundle().also {
                    it.putString("courseId", courses.get(position).courseId)
                    it.putString("baseCourseId", courses.get(position).baseCourseId)
                    it.putBoolean("ISFROMHEADER", true)
                    it.putString("TITLE", courses[position].courseName)
                    // isSubTopic is only put when the course has subtopics, so otherwise the extra
                    // is absent rather than false.
                    if (courses[position].subtopics > 0)
                        it.putBoolean("isSubTopic", true)
                    // Holds the result of CommonUtil.hasCourseByName for the course's
                    // baseCourseId, using the adapter's cache manager.
                    it.putBoolean("isActiveSubHeader", CommonUtil.hasCourseByName(headerAdapter.cacheManager!!,courses[position].baseCourseId))
                    it.putString("startDate",courses[position].startDate)
                    it.putString("endDate",courses[position].endDate)
                }
                val intent = Intent(headerAdapter.context, SubCourseActivity::class.java)
                intent.putExtras(bundle)
                headerAdapter.context.startActivity(intent)

            }
        }
    }
