package com.valmerix.fragment

import com.valmerix.datamodels.Course
import com.valmerix.sqlite.ListStorage
import com.google.gson.Gson

class SaveIncludedCoursesCoroutine(private val fragment: LearnFragmentNew, private val courses: List<Course>) {
    operator fun invoke() {
        // No attachment check here, so requireActivity throws if the fragment is detached.
        ListStorage.upsertList(fragment.requireActivity(), "included_category_course_learn", Gson().toJson(courses))
        // Records when the course list was last cached, in epoch milliseconds.
        androidx.compose.animation.a.c(fragment).putLong("GETCATCOURSE_API_TIME", System.currentTimeMillis()).apply()
    }
}
