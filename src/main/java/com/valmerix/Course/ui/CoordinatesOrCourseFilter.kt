package com.valmerix.Course.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import com.valmerix.datamodels.Course

/** The course screen header's top, measured once it is laid out below the top of the screen. */
var headerHeight = 0f

class CoordinatesOrCourseFilter(private val mode: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (mode) {
        0 -> {
            val coords = value as LayoutCoordinates
            if (headerHeight == 0f && coords.localToRoot(Offset.Zero).y > 0f) {
                headerHeight = coords.localToRoot(Offset.Zero).y
            }
            Unit
        }

        else -> {
            val course = value as Course
            course.videoCount > 0
        }
    }
}
