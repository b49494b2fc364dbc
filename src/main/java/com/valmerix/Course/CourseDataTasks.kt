package com.valmerix.Course

import android.app.Activity

/** The course list's key after sorting its contents into sub-courses and the rest (prepareCourseList). */
suspend fun CheckForNewDates(viewModel: CourseViewModeln): String? = viewModel.prepareCourseList()

/** Fetches the subscription's details for a payment; the answer lands in subscriptionResponseLiveData. */
suspend fun SubscriptionDetailTask(viewModel: CourseViewModeln, rq: HashMap<String, String>, activity: Activity) {
    try {
        viewModel.subscriptionResponseLiveData.value = viewModel.mainRepository.getSusbscriptionDetails(rq)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
