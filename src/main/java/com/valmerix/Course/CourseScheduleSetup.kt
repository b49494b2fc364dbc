/*
 * Runs the per-subcourse schedule bookkeeping for every subcourse in the loaded course details. It
 * chooses which view model save calls apply to each one.
 */
package com.valmerix.Course

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun setupCourseSchedules(activity: SubCourseActivity) {
    // The course details must already be loaded, because the `!!` throws on a null value.
    for (sc in activity.viewModel.courseDetailsLiveData.value!!.subCourses) {
        if (activity.viewModel.courseSchedulerPreferences.getBoolean("SchedulerNewApi" + activity.viewModel.baseCourseId, false)) {
            activity.viewModel.saveTodayNextData(sc)
        }

        // Save for revision if eligible
        val modeln = activity.viewModel
        val baseCourseId = activity.viewModel.baseCourseId
        // The marked-completed checks together reduce to "at least 50% read but not marked
        // completed". For example, a leaf subcourse at 60% with a start date qualifies, but one
        // marked completed never does.
        if (sc.numberOfSubcourses <= 0
            && (sc.completionPercentage >= 50f || sc.isMarkedCompleted)
            && !sc.isMarkedCompleted
            && sc.startDate != ""
        ) {
            // The revision save runs on IO and is not awaited, so the completion save and
            // notification scheduling below may run before it finishes.
            CoroutineScope(Dispatchers.IO).launch {
                modeln.saveChaptersForRevision(sc, baseCourseId)
            }
        }
        activity.viewModel.saveCourseCompletion(sc, activity.viewModel.baseCourseId)
        activity.viewModel.scheduleCourseNotifications(sc)
    }
}
