/*
 * Runs one course-deleting repository request with fixed params when a coroutine invokes it.
 */
package com.valmerix.Course

import java.util.HashMap

class CoursePlannerDeletingSuspend(private val vModel: CourseViewModeln, private val params: HashMap<String, String>){

    suspend operator fun invoke(
    ) {
        val response = vModel.mainRepository.getCourseDeleting(params)
    }

}
