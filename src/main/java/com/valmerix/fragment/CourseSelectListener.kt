/*
 * Opens the tapped course from a header-planner bottom sheet, logs the tap, then closes the sheet
 * held in sheetRef.
 */
package com.valmerix.fragment

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Course
import com.valmerix.util.NavigationUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class CourseSelectListener(
    private val courses: List<Course>,
    private val fragment: HeaderPlannerFragment,
    private val courseListRef: Ref.ObjectRef<List<Course>?>,
    private val sheetRef: Ref.ObjectRef<BottomSheetDialog?>
) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View?) {
        // The bound is checked against courses, while the course id and title are read from
        // courseListRef.element at the same position.
        if (position > -1 && position < courses.size) {
            fragment.analytics!!.logEvent("LearnScr_headerPlanner_bsd_course_click", null)
            NavigationUtil.openCourse(
                fragment.activity!!,
                courseListRef.element!![position].courseId,
                courseListRef.element!![position].title
            )
            // Dismissal comes after navigation starts, and sheetRef.element must be set by then or
            // the !! throws.
            sheetRef.element!!.dismiss()
        }
    }
}
