/*
 * Decides from a performance report whether the planner is shown. It stays hidden until every test
 * and document is done; when tests exist, the stored test percentage per test must also reach 50.
 */
package com.valmerix.Course

import android.util.Log
import com.valmerix.constant.AppConstants
import com.valmerix.datamodels.PerformanceReport

class CourseActivityPlannerVisibility (
        private val activity: CourseActivity,
        private val pendingResult: PerformanceReport) {
    fun run() {
        val percentage = pendingResult.correct
        Log.e(
            "cert",
            "___${pendingResult.totalTest}__${percentage}__${(activity.viewModel.defaultPreferences.getFloat(
                AppConstants.courseTestPercentageKey + activity.viewModel.selectedTab, 0f
            ))}"
        )
        // Needs a non-zero count, and attempted tests plus read documents must equal total tests
        // plus documents; e.g. 3 tests and 2 docs require 5.
        if (pendingResult.testAttempted + pendingResult.docRead > 0 && (pendingResult.testAttempted + pendingResult.docRead) == (pendingResult.totalTest + pendingResult.totalDocs)
        ) {
            if (pendingResult.totalTest > 0) {
                // The stored float is divided by totalTest and truncated: 180 over 3 tests gives
                // 60 and shows the planner, 120 gives 40 and hides it.
                if ((activity.viewModel.defaultPreferences.getFloat(
                        AppConstants.courseTestPercentageKey + activity.viewModel.selectedTab, 0f
                    ) / pendingResult.totalTest).toInt() < 50
                ) {
                    activity.viewModel.isPlannerVisible.value = false
                } else {
                    activity.viewModel.isPlannerVisible.value = true
                }
            } else {
                activity.viewModel.isPlannerVisible.value = true
            }
        } else {
            activity.viewModel.isPlannerVisible.value = false
        }
    }
}
