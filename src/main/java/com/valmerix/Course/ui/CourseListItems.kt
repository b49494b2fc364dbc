package com.valmerix.Course.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.valmerix.Course.CourseActivity
import com.valmerix.Course.CourseEventHandler
import com.valmerix.datamodels.CourseSummary

/** One card of the continue-learning row: the remembered summary at this index, clicks to the course screen. */
class CourseListItems(private val rememberedCourses: MutableState<State<List<CourseSummary>?>>) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val courseSummary = rememberedCourses.value.value?.get(index)!!
        OutlinedItemBox(courseSummary, index, CourseEventHandler(CourseActivity.defaultCode))
    }
}
