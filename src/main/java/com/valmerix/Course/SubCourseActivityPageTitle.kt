/*
 * Suspends while the view model updates the page title, so it must be called from a coroutine.
 */
package com.valmerix.Course

internal suspend fun refreshPageTitle(activity: SubCourseActivity) {
    val modeln = activity.viewModel
    modeln.updatePageTitle()
}
