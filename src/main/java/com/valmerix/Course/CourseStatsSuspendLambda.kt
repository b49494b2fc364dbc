/*
 * Fetches course stats through the repository and puts the body into courseStatsFlow, using an
 * empty PerformanceReport when the body is null; request errors are not caught here.
 */
package com.valmerix.Course

import com.valmerix.datamodels.PerformanceReport
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

class CourseStatsSuspendLambda(
    val viewModel: CourseViewModeln,
    val params: HashMap<String, String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = viewModel.mainRepository.getCourseStats(params)
        viewModel.courseStatsFlow.value = response.body() ?: PerformanceReport()
    }
}
