package com.valmerix.Course.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import com.valmerix.datamodels.Course

class CoordinatesOrCourseFilter(private val mode: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (mode) {
        0 -> {
            val coords = value as LayoutCoordinates
            if (headerHeight == 0f && coords.J(Offset.Zero).y > 0f) {
                headerHeight = coords.J(Offset.Zero).y
            }
            Unit
        }

        else -> {
            val course = value as Course
            course.videoCount > 0
        }
    }
}
