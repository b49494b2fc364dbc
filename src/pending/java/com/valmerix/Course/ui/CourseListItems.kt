package com.valmerix.Course.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.valmerix.datamodels.CourseSummary

class CourseListItems(private val rememberedCourses: MutableState<State<List<CourseSummary>?>>) :
    kotlin.jvm.functions.Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        intValue: Int
    ) {
        var intValue = intValue
        if (intValue and 48 == 0) {
            intValue = intValue or (if (composer.i(index)) 0x20 else 0x10)
        }
        if (intValue and 145 == 144 && composer.r()) {
            composer.u()
            return
        }
        val courseSummary = rememberedCourses.value.value?.get(index)!!
        OutlinedItemBox(
            courseSummary,
            index,
            clickCallback,
            composer,
            intValue and 112
        )
    }
}
