/*
 * Click action for a subcourse card. It calls the callback with the tag "subcourseCard" and the
 * position, and passes the subcourse's originalIndex only when checkEmpty is set and startDate is
 * empty, otherwise -1.
 */
package com.valmerix.Course.ui

import com.valmerix.Course.callbacks.SubCourseCallback
import com.valmerix.datamodels.Course

class SubcourseCardClick(
    val checkEmpty: Boolean,
    val subcourse: Course,
    val callback: SubCourseCallback,
    val position: Int
) : () -> Unit{
    override fun invoke() {
        if (checkEmpty && subcourse.startDate == "") {
            callback.onStatusChanged(position,
                subcourse.originalIndex, "subcourseCard")
        } else {
            callback.onStatusChanged(position, -1, "subcourseCard")
        }
    }
}
