/*
 * Posts true to isTestAttemptedLiveData only for a partly attempted list; an empty list, none
 * attempted or all attempted posts false.
 */
package com.valmerix.Course

import com.valmerix.datamodels.ContentItem2

class IsTestAttemptedSuspend(private val list: List<ContentItem2>, private val viewModel: CourseViewModeln) {

    suspend fun invoke() {
        val filteredList = list.filter { it.isAttempted }
        when {
            filteredList.isEmpty() || filteredList.size == list.size -> viewModel.isTestAttemptedLiveData.postValue(false)
            else -> viewModel.isTestAttemptedLiveData.postValue(true)
        }
    }
}
