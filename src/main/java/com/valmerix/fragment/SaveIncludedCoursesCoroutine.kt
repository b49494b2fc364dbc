package com.valmerix.fragment

import com.valmerix.datamodels.Course
import com.valmerix.sqlite.ListStorage
import com.google.gson.Gson

class SaveIncludedCoursesCoroutine(private val fragment: LearnFragmentNew, private val courses: List<Course>) {
    operator fun invoke() {
        // Skips the save when the fragment is no longer attached to an activity.
        val activity = fragment.activity ?: return
        ListStorage.upsertList(activity, "included_category_course_learn", Gson().toJson(courses))
        // Records when the course list was last cached, in epoch milliseconds.
        androidx.compose.animation.a.c(fragment).putLong("GETCATCOURSE_API_TIME", System.currentTimeMillis()).apply()
    }
}
