/*
 * Handles a tap on a course list item. When built with openCourse set, it puts a ripple on the
 * tapped view and opens the course at that position by its id. Otherwise it clears the view's
 * foreground. The same analytics event is logged in both cases after the position check passes.
 */
package com.valmerix.util

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import com.valmerix.DrawableIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Course
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList

class CourseClickListener(
    private val courses: ArrayList<Course>,
    private val openCourse: Boolean,
    private val activity: Activity
): ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        // Positions below zero or past the end of the list, such as -1 or courses.size, return at
        // once and log nothing.
        if(position <= -1 || position >= courses.size) return

        if(openCourse) {
            // View.setForeground exists only from API 23 (M), so older devices skip the visual
            // change but still open the course.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    view.foreground = activity.resources.getDrawable(
                        DrawableIds.ripple_for_cv)
            }
            // A null courseIdString on the selected course throws here, before the analytics event
            // is logged.
            NavigationUtil.openCourse(
                activity,
                courses[position]?.courseIdString!!
            )
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.foreground = ColorDrawable(Color.TRANSPARENT)
            }
        }
        val analytics = FirebaseAnalytics.getInstance(activity)
        analytics.logEvent("Sub_courses_for_you_click", null)
    }
}
